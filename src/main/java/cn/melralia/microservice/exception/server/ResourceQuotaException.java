/*
 * Answers HTTP 403 with the given message and no error list, as IllegalOperationException does.
 */
package cn.melralia.microservice.exception.server;

import org.springframework.http.HttpStatus;

public class ResourceQuotaException extends MicroserviceException {

    public ResourceQuotaException(String message) {
        super(HttpStatus.FORBIDDEN, message, null);
    }
}
