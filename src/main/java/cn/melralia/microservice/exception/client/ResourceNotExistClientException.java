/*
 * Typed 4xx Feign failure that carries the decoded resource-not-exists envelope, as for a 404
 * answer.
 */
package cn.melralia.microservice.exception.client;

import cn.melralia.microservice.exception.server.vo.ResourceNotExistExceptionVo;

public class ResourceNotExistClientException extends MicroserviceClientException {

    public ResourceNotExistClientException(String methodKey, int status, String body, ResourceNotExistExceptionVo exception) {
        super(methodKey, status, body, exception);
    }
}
