/*
 * No members of its own; it is MicroserviceExceptionVo with Object as type argument.
 */
package cn.melralia.microservice.exception.server.vo;

public class UpgradeRequiredExceptionVo extends MicroserviceExceptionVo<Object> {
}
