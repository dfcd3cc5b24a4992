/*
 * Answers HTTP 426 Upgrade Required with the given message and no error list.
 */
package cn.melralia.microservice.exception.server;

import org.springframework.http.HttpStatus;

public class UpgradeRequiredException extends MicroserviceException {

    public UpgradeRequiredException(String message) {
        super(HttpStatus.UPGRADE_REQUIRED, message, null);
    }
}
