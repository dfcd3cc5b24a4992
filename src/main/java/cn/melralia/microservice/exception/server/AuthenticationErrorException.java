/*
 * Answers HTTP 401 with the given message and no error list, as UnauthorizedException does.
 */
package cn.melralia.microservice.exception.server;

import org.springframework.http.HttpStatus;

public class AuthenticationErrorException extends MicroserviceException {

    public AuthenticationErrorException(String message) {
        super(HttpStatus.UNAUTHORIZED, message, null);
    }
}
