/*
 * Registers beans for the actuator management context: the post-processor that swaps the health
 * endpoint web extension for a logging wrapper, and a TimedAspect on the meter registry so @Timed
 * methods record timers.
 */
package cn.melralia.microservice.autoconfigure.actuator;

import io.micrometer.core.aop.TimedAspect;
import io.micrometer.core.instrument.MeterRegistry;

import org.springframework.boot.actuate.autoconfigure.web.ManagementContextConfiguration;
import org.springframework.context.annotation.Bean;

@ManagementContextConfiguration
public class ActuatorAutoConfiguration {

    @Bean
    CustomHealthEndpointBeanPostProcessor CustomHealthEndpointBeanPostProcessor() {
        return new CustomHealthEndpointBeanPostProcessor();
    }

    @Bean
    public TimedAspect timedAspect(MeterRegistry registry) {
        return new TimedAspect(registry);
    }

}
