/*
 * Typed 4xx Feign failure that carries the decoded unauthorized envelope and passes everything to
 * the base exception.
 */
package cn.melralia.microservice.exception.client;

import cn.melralia.microservice.exception.server.vo.UnauthorizedExceptionVo;

public class UnauthorizedClientException extends MicroserviceClientException {

    public UnauthorizedClientException(String methodKey, int status, String body, UnauthorizedExceptionVo exception) {
        super(methodKey, status, body, exception);
    }
}
