/*
 * Empty body; fields and behaviour are all inherited from MicroserviceExceptionVo<Object>.
 */
package cn.melralia.microservice.exception.server.vo;

public class UnauthorizedExceptionVo extends MicroserviceExceptionVo<Object> {
}
