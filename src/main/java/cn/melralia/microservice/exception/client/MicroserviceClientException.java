/*
 * Holds a failed call's status, its raw body and, when the body could be parsed, its envelope;
 * subclasses only narrow the envelope type.
 */
package cn.melralia.microservice.exception.client;

import cn.melralia.microservice.exception.server.vo.MicroserviceExceptionVo;

import com.netflix.hystrix.exception.HystrixBadRequestException;

/**
 * A 4xx answer to a Feign call. As a HystrixBadRequestException it never trips a circuit breaker.
 */
public class MicroserviceClientException extends HystrixBadRequestException {

    private int status;

    private String body;

    private MicroserviceExceptionVo<?> exception;

    public MicroserviceClientException(String methodKey, int status, String body) {
        // Leaves the envelope null for bodies that give no typed exception, and getException then
        // returns null.
        this(methodKey, status, body, null);
    }

    public MicroserviceClientException(String methodKey, int status, String body,
                                       MicroserviceExceptionVo<?> exception) {
        // For example, status 409, key ExampleClient#call() and body {} give "status 409 reading
        // ExampleClient#call(); content: {}".
        super(String.format("status %s reading %s; content: %s", status, methodKey, body));
        this.status = status;
        this.body = body;
        this.exception = exception;
    }

    public int getStatus() {
        return status;
    }

    public String getBody() {
        return body;
    }

    public MicroserviceExceptionVo<?> getException() {
        return exception;
    }
}
