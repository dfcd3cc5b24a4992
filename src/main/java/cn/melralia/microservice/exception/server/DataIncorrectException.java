/*
 * Answers HTTP 422 Unprocessable Entity with the given message and no error list.
 */
package cn.melralia.microservice.exception.server;

import org.springframework.http.HttpStatus;

public class DataIncorrectException extends MicroserviceException {

    public DataIncorrectException(String message) {
        super(HttpStatus.UNPROCESSABLE_ENTITY, message, null);
    }
}
