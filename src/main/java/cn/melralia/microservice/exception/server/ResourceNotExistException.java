/*
 * Answers HTTP 404 Not Found with the given message and no error list.
 */
package cn.melralia.microservice.exception.server;

import org.springframework.http.HttpStatus;

public class ResourceNotExistException extends MicroserviceException {

    public ResourceNotExistException(String message) {
        super(HttpStatus.NOT_FOUND, message, null);
    }
}
