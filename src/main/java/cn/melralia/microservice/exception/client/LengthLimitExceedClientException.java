/*
 * Typed 4xx Feign failure that carries the decoded length-limit envelope and passes everything to
 * the base exception.
 */
package cn.melralia.microservice.exception.client;

import cn.melralia.microservice.exception.server.vo.LengthLimitExceedExceptionVo;

public class LengthLimitExceedClientException extends MicroserviceClientException {

    public LengthLimitExceedClientException(String methodKey, int status, String body, LengthLimitExceedExceptionVo exception) {
        super(methodKey, status, body, exception);
    }
}
