/*
 * Answers 400 with the BadRequest's message and a one-element error list holding that BadRequest.
 */
package cn.melralia.microservice.exception.server;

import java.util.Collections;

import org.springframework.http.HttpStatus;

public class BadRequestException extends MicroserviceException {

    public BadRequestException(BadRequest badRequest) {
        super(HttpStatus.BAD_REQUEST, badRequest.getMessage(), Collections.singletonList(badRequest));
    }
}
