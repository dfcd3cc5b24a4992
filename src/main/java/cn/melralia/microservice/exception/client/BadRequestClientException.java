/*
 * Typed 4xx Feign failure that carries a BadRequestExceptionVo, whose errors are BadRequest
 * entries.
 */
package cn.melralia.microservice.exception.client;

import cn.melralia.microservice.exception.server.vo.BadRequestExceptionVo;

public class BadRequestClientException extends MicroserviceClientException {

    public BadRequestClientException(String methodKey, int status, String body, BadRequestExceptionVo exception) {
        super(methodKey, status, body, exception);
    }
}
