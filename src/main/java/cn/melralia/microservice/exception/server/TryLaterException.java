/*
 * Answers HTTP 429 Too Many Requests with the message and no errors.
 */
package cn.melralia.microservice.exception.server;

import org.springframework.http.HttpStatus;

public class TryLaterException extends MicroserviceException {

    public TryLaterException(String message) {
        super(HttpStatus.TOO_MANY_REQUESTS, message, null);
    }
}
