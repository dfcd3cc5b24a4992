/*
 * Typed 4xx Feign failure that carries the decoded authentication error envelope and passes
 * everything to the base exception.
 */
package cn.melralia.microservice.exception.client;

import cn.melralia.microservice.exception.server.vo.AuthenticationErrorExceptionVo;

public class AuthenticationErrorClientException extends MicroserviceClientException {

    public AuthenticationErrorClientException(String methodKey, int status, String body, AuthenticationErrorExceptionVo exception) {
        super(methodKey, status, body, exception);
    }
}
