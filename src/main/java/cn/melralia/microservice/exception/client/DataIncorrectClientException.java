/*
 * Typed 4xx Feign failure that carries the decoded data-incorrect envelope and passes everything
 * to the base exception.
 */
package cn.melralia.microservice.exception.client;

import cn.melralia.microservice.exception.server.vo.DataIncorrectExceptionVo;

public class DataIncorrectClientException extends MicroserviceClientException {

    public DataIncorrectClientException(String methodKey, int status, String body, DataIncorrectExceptionVo exception) {
        super(methodKey, status, body, exception);
    }
}
