package cn.melralia.microservice.exception.server;

/**
 * Answers with its own status and body, written as they are, without the error envelope.
 */
public class ThrowableResponse extends RuntimeException {

    private int httpStatus;

    private Object responseBoy;

    public ThrowableResponse(int httpStatus, Object responseBoy) {
        this.httpStatus = httpStatus;
        this.responseBoy = responseBoy;
    }

    public int getHttpStatus() {
        return httpStatus;
    }

    public Object getResponseBoy() {
        return responseBoy;
    }
}
