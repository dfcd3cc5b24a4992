/*
 * Names one invalid parameter together with its message. The builder fills one instance, and
 * toException wraps that instance in a 400 BadRequestException.
 */
package cn.melralia.microservice.exception.server;

/**
 * One invalid parameter of a request and what is wrong with it.
 */
public class BadRequest {

    private String parameter;

    private String message;

    public BadRequest() {
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The return type is declared as the base MicroserviceException; the result answers 400 with
     * this object as its only error.
     */
    public MicroserviceException toException() {
        return new BadRequestException(this);
    }

    public String getParameter() {
        return parameter;
    }

    public String getMessage() {
        return message;
    }

    public void setParameter(final String parameter) {
        this.parameter = parameter;
    }

    public void setMessage(final String message) {
        this.message = message;
    }

    public static class Builder {

        private BadRequest badRequest = new BadRequest();

        public Builder parameter(String parameter) {
            badRequest.setParameter(parameter);
            return this;
        }

        public Builder message(String message) {
            badRequest.setMessage(message);
            return this;
        }

        /**
         * Returns the same instance on every call, so setter calls after build still change the
         * object already returned.
         */
        public BadRequest build() {
            return badRequest;
        }
    }
}
