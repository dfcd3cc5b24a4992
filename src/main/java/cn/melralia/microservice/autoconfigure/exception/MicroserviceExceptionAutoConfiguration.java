/*
 * Registers the REST exception advice unless
 * microservice.web.exceptionHandleControllerAdvice.enabled has a value other than "true". When the
 * property is absent the advice is on, and "false" turns it off.
 */
package cn.melralia.microservice.autoconfigure.exception;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@ConditionalOnProperty(name = "microservice.web.exceptionHandleControllerAdvice.enabled", havingValue = "true", matchIfMissing = true)
public class MicroserviceExceptionAutoConfiguration {

    @Bean
    public MicroserviceExceptionHandleControllerAdvice microserviceExceptionHandleControllerAdvice() {
        return new MicroserviceExceptionHandleControllerAdvice();
    }

}
