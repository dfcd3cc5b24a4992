/*
 * Typed 4xx Feign failure that carries the decoded resource-quota envelope and passes everything
 * to the base exception.
 */
package cn.melralia.microservice.exception.client;

import cn.melralia.microservice.exception.server.vo.ResourceQuotaExceptionVo;

public class ResourceQuotaClientException extends MicroserviceClientException {

    public ResourceQuotaClientException(String methodKey, int status, String body, ResourceQuotaExceptionVo exception) {
        super(methodKey, status, body, exception);
    }
}
