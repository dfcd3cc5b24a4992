/*
 * Envelope whose errors list holds BusinessError code and message pairs.
 */
package cn.melralia.microservice.exception.server.vo;

import cn.melralia.microservice.exception.server.BusinessError;

public class BusinessErrorExceptionVo extends MicroserviceExceptionVo<BusinessError> {
}
