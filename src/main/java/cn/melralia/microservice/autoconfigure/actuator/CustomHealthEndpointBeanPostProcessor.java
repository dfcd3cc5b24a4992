/*
 * Replaces any bean that is a HealthEndpointWebExtension, subclasses included, with a
 * LogHealthEndpointWebExtension wrapping it, so the context exposes the wrapper; every other bean
 * is returned unchanged.
 */
package cn.melralia.microservice.autoconfigure.actuator;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.boot.actuate.health.HealthEndpointWebExtension;

public class CustomHealthEndpointBeanPostProcessor implements BeanPostProcessor {


    /**
     * The swap happens before the bean's init callbacks, so those callbacks run on the wrapper
     * rather than on the original instance.
     */
    public Object postProcessBeforeInitialization(Object bean, String beanName) throws BeansException {
        if (bean instanceof HealthEndpointWebExtension) {
            return new LogHealthEndpointWebExtension((HealthEndpointWebExtension) bean);
        }
        return bean;
    }

}
