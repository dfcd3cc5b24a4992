/*
 * Answers HTTP 413 Payload Too Large with the given message and no error list.
 */
package cn.melralia.microservice.exception.server;

import org.springframework.http.HttpStatus;

public class LengthLimitExceedException extends MicroserviceException {

    public LengthLimitExceedException(String message) {
        super(HttpStatus.PAYLOAD_TOO_LARGE, message, null);
    }
}
