/*
 * Plain bean of the error fields, with a getter and setter for each field. T types the errors
 * list, so each subclass fixes the element type for its kind of exception.
 */
package cn.melralia.microservice.exception.server.vo;

import java.util.List;

/**
 * The error envelope: the server's advice writes it and the client's decoder reads it back.
 */
public class MicroserviceExceptionVo<T> {

    /**
     * Time of the error as a long; it varies from call to call.
     */
    private long timestamp;

    /**
     * Numeric HTTP status, for example 404 for ResourceNotExistException.
     */
    private int status;

    /**
     * Reason phrase of the status, such as "Not Found".
     */
    private String error;

    /**
     * Fully qualified class name of the server exception. A body without this field decodes only
     * into the generic client exception.
     */
    private String exception;

    private String message;

    /**
     * Request path that failed, such as /resources/42.
     */
    private String path;

    /**
     * Entries taken from the exception's error list, for example one BadRequest or one
     * BusinessError.
     */
    private List<T> errors;

    public long getTimestamp() {
        return timestamp;
    }

    public int getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }

    public String getException() {
        return exception;
    }

    public String getMessage() {
        return message;
    }

    public String getPath() {
        return path;
    }

    public List<T> getErrors() {
        return errors;
    }

    public void setTimestamp(final long timestamp) {
        this.timestamp = timestamp;
    }

    public void setStatus(final int status) {
        this.status = status;
    }

    public void setError(final String error) {
        this.error = error;
    }

    public void setException(final String exception) {
        this.exception = exception;
    }

    public void setMessage(final String message) {
        this.message = message;
    }

    public void setPath(final String path) {
        this.path = path;
    }

    public void setErrors(final List<T> errors) {
        this.errors = errors;
    }
}
