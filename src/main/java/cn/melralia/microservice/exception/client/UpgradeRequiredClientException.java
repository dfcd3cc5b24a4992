/*
 * Typed 4xx Feign failure that carries the decoded upgrade-required envelope and passes everything
 * to the base exception.
 */
package cn.melralia.microservice.exception.client;

import cn.melralia.microservice.exception.server.vo.UpgradeRequiredExceptionVo;

public class UpgradeRequiredClientException extends MicroserviceClientException {

    public UpgradeRequiredClientException(String methodKey, int status, String body, UpgradeRequiredExceptionVo exception) {
        super(methodKey, status, body, exception);
    }
}
