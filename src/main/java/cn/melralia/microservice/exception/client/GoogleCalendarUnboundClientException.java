/*
 * Client exception the decoder gives when a business error envelope has the code
 * GoogleCalendarUnbound; it carries that envelope.
 */
package cn.melralia.microservice.exception.client;

import cn.melralia.microservice.exception.server.vo.GoogleCalendarUnboundExceptionVo;

public class GoogleCalendarUnboundClientException extends MicroserviceClientException {

    public GoogleCalendarUnboundClientException(String methodKey, int status, String body, GoogleCalendarUnboundExceptionVo exception) {
        super(methodKey, status, body, exception);
    }
}
