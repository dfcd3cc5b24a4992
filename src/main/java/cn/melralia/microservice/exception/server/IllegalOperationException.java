/*
 * Answers HTTP 403 with the given message and no error list, as ResourceQuotaException does.
 */
package cn.melralia.microservice.exception.server;

import org.springframework.http.HttpStatus;

public class IllegalOperationException extends MicroserviceException {

    public IllegalOperationException(String message) {
        super(HttpStatus.FORBIDDEN, message, null);
    }
}
