/*
 * Authentication error envelope with untyped errors, held by AuthenticationErrorClientException.
 */
package cn.melralia.microservice.exception.server.vo;

public class AuthenticationErrorExceptionVo extends MicroserviceExceptionVo<Object> {
}
