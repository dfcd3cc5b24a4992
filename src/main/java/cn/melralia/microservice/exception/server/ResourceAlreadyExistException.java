/*
 * Answers HTTP 409 Conflict with the given message and no error list.
 */
package cn.melralia.microservice.exception.server;

import org.springframework.http.HttpStatus;

public class ResourceAlreadyExistException extends MicroserviceException {

    public ResourceAlreadyExistException(String message) {
        super(HttpStatus.CONFLICT, message, null);
    }
}
