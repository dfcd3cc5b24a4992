/*
 * Typed 4xx Feign failure that carries the decoded illegal-operation envelope and passes
 * everything to the base exception.
 */
package cn.melralia.microservice.exception.client;

import cn.melralia.microservice.exception.server.vo.IllegalOperationExceptionVo;

public class IllegalOperationClientException extends MicroserviceClientException {

    public IllegalOperationClientException(String methodKey, int status, String body, IllegalOperationExceptionVo exception) {
        super(methodKey, status, body, exception);
    }
}
