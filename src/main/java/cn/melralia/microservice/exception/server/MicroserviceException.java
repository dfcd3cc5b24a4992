package cn.melralia.microservice.exception.server;

import java.util.List;

import org.springframework.http.HttpStatus;

/**
 * Base of the server exceptions: the advice answers with its status and an envelope holding its
 * message and errors.
 */
public class MicroserviceException extends RuntimeException {

    private HttpStatus httpStatus;

    private List<?> errors;

    public MicroserviceException(HttpStatus httpStatus, String message, List<?> errors) {
        super(message);
        this.httpStatus = httpStatus;
        this.errors = errors;
    }

    public HttpStatus getHttpStatus() {
        return httpStatus;
    }

    public List<?> getErrors() {
        return errors;
    }
}
