/*
 * Typed 4xx Feign failure that carries the decoded resource-already-exists envelope and passes
 * everything to the base exception.
 */
package cn.melralia.microservice.exception.client;

import cn.melralia.microservice.exception.server.vo.ResourceAlreadyExistExceptionVo;

public class ResourceAlreadyExistClientException extends MicroserviceClientException {

    public ResourceAlreadyExistClientException(String methodKey, int status, String body, ResourceAlreadyExistExceptionVo exception) {
        super(methodKey, status, body, exception);
    }
}
