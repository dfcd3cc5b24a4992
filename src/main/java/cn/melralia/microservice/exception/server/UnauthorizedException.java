/*
 * Answers HTTP 401 with the given message and no error list, as AuthenticationErrorException does.
 */
package cn.melralia.microservice.exception.server;

import org.springframework.http.HttpStatus;

public class UnauthorizedException extends MicroserviceException {

    public UnauthorizedException(String message) {
        super(HttpStatus.UNAUTHORIZED, message, null);
    }
}
