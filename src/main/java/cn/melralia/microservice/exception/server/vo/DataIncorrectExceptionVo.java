/*
 * Data-incorrect envelope with untyped errors, held by DataIncorrectClientException.
 */
package cn.melralia.microservice.exception.server.vo;

public class DataIncorrectExceptionVo extends MicroserviceExceptionVo<Object> {
}
