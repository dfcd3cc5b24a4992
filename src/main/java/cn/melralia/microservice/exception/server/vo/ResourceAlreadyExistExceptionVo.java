/*
 * Adds no members; its whole shape is inherited from MicroserviceExceptionVo, parameterised with
 * Object.
 */
package cn.melralia.microservice.exception.server.vo;

public class ResourceAlreadyExistExceptionVo extends MicroserviceExceptionVo<Object> {
}
