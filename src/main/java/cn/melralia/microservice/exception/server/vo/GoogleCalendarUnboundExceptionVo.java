/*
 * Business error envelope, errors typed BusinessError, held by
 * GoogleCalendarUnboundClientException.
 */
package cn.melralia.microservice.exception.server.vo;

public class GoogleCalendarUnboundExceptionVo extends BusinessErrorExceptionVo {
}
