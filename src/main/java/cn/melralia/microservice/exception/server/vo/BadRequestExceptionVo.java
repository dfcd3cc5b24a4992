/*
 * Envelope whose errors decode as BadRequest entries, held by BadRequestClientException.
 */
package cn.melralia.microservice.exception.server.vo;

import cn.melralia.microservice.exception.server.BadRequest;

public class BadRequestExceptionVo extends MicroserviceExceptionVo<BadRequest> {
}
