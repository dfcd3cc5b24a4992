/*
 * Code and message of one business error, the element type of a business error envelope's errors.
 * It has a no-argument constructor and setters for bean-style filling.
 */
package cn.melralia.microservice.exception.server;

public class BusinessError {

    private String code;

    private String message;

    public BusinessError() {
    }

    public BusinessError(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(final String code) {
        this.code = code;
    }

    public void setMessage(final String message) {
        this.message = message;
    }
}
