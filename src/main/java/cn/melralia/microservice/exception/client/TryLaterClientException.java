/*
 * Typed 4xx Feign failure that carries the decoded try-later envelope and passes everything to the
 * base exception.
 */
package cn.melralia.microservice.exception.client;

import cn.melralia.microservice.exception.server.vo.TryLaterExceptionVo;

public class TryLaterClientException extends MicroserviceClientException {

    public TryLaterClientException(String methodKey, int status, String body, TryLaterExceptionVo exception) {
        super(methodKey, status, body, exception);
    }
}
