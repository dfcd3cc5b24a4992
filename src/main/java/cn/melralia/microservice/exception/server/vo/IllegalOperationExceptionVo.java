/*
 * Illegal-operation envelope with untyped errors, held by IllegalOperationClientException.
 */
package cn.melralia.microservice.exception.server.vo;

public class IllegalOperationExceptionVo extends MicroserviceExceptionVo<Object> {
}
