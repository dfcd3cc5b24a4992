package cn.melralia.microservice.exception.server;

import java.util.Collections;

import org.springframework.http.HttpStatus;

/**
 * The code tells business errors apart; a client decodes some codes, such as
 * GoogleCalendarUnbound, into their own exception.
 */
public class BusinessErrorException extends MicroserviceException {

    public BusinessErrorException(String code, String message) {
        super(HttpStatus.BAD_REQUEST, message, Collections.singletonList(new BusinessError(code, message)));
    }
}
