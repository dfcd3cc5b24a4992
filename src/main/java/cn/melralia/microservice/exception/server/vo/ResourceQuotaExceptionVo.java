/*
 * An empty subclass that fixes MicroserviceExceptionVo's type argument to Object.
 */
package cn.melralia.microservice.exception.server.vo;

public class ResourceQuotaExceptionVo extends MicroserviceExceptionVo<Object> {
}
