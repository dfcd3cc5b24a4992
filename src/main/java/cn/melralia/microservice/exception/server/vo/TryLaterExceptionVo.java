/*
 * Adds no members, so it carries exactly what MicroserviceExceptionVo<Object> carries.
 */
package cn.melralia.microservice.exception.server.vo;

public class TryLaterExceptionVo extends MicroserviceExceptionVo<Object> {
}
