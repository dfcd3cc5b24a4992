/*
 * Starts the example application on its configured port and checks two things: putting a Brave
 * span in scope copies its trace id and a span id into the SLF4J MDC, and closing the scope
 * removes the trace id again.
 */
package cn.melralia.microservice.autoconfigure.sleuth;

import static org.assertj.core.api.Assertions.assertThat;

import brave.Span;
import brave.Tracer;

import cn.melralia.microservice.example.ExampleApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.slf4j.MDC;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.test.context.junit4.SpringRunner;

@RunWith(SpringRunner.class)
@SpringBootTest(classes = ExampleApplication.class, webEnvironment = WebEnvironment.DEFINED_PORT)
public class SleuthLogAutoConfigurationTest {

    @Autowired
    private Tracer tracer;

    @Test
    public void spanInScopePutsItsIdsInTheMdc() {
        Span span = tracer.nextSpan().start();
        // Try-with-resources closes the scope before the finally block finishes the span, so the
        // last assertion sees the MDC once the scope is gone.
        try (Tracer.SpanInScope scope = tracer.withSpanInScope(span)) {
            assertThat(MDC.get("traceId")).isEqualTo(span.context().traceIdString());
            assertThat(MDC.get("spanId")).isNotNull();
        } finally {
            span.finish();
        }
        assertThat(MDC.get("traceId")).isNull();
    }
}
