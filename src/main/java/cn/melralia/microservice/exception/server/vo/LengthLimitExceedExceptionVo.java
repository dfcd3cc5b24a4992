/*
 * Length-limit envelope with untyped errors, held by LengthLimitExceedClientException.
 */
package cn.melralia.microservice.exception.server.vo;

public class LengthLimitExceedExceptionVo extends MicroserviceExceptionVo<Object> {
}
