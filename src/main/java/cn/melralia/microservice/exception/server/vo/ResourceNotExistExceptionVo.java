/*
 * Declares nothing of its own; everything comes from MicroserviceExceptionVo over Object.
 */
package cn.melralia.microservice.exception.server.vo;

public class ResourceNotExistExceptionVo extends MicroserviceExceptionVo<Object> {
}
