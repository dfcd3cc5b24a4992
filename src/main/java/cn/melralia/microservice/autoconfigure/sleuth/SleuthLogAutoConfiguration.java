/*
 * Registers a trace context bean that copies the current trace and span ids into the SLF4J MDC,
 * provided neither Sleuth nor its SLF4J logging is switched off and the needed classes are
 * present.
 */
package cn.melralia.microservice.autoconfigure.sleuth;

import brave.propagation.CurrentTraceContext;

import org.slf4j.MDC;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.cloud.sleuth.log.Slf4jCurrentTraceContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@ConditionalOnProperty(value = "spring.sleuth.enabled", matchIfMissing = true)
// spring.sleuth.enabled=false时连Slf4jCurrentTraceContext都不创建。
public class SleuthLogAutoConfiguration {

	@Bean
	@ConditionalOnProperty(value = "spring.sleuth.log.slf4j.enabled", matchIfMissing = true)// spring.sleuth.log.slf4j.enabled=false的时候，不会创建下面的Bean
	@ConditionalOnClass({ MDC.class, Slf4jCurrentTraceContext.class })
	public CurrentTraceContext slf4jSpanLogger() {
		// Decorates Brave's default context, updating the MDC entries as each scope opens and
		// closes.
		return Slf4jCurrentTraceContext.create(CurrentTraceContext.Default.create());
	}

}
