/*
 * Starts the example app with a listener for context close events, creates a Feign client, closes
 * the app, and checks the close count.
 */
package cn.melralia.microservice.autoconfigure.feign;

import static org.assertj.core.api.Assertions.assertThat;

import cn.melralia.microservice.client.ExampleClient;
import cn.melralia.microservice.example.ExampleApplication;

import org.junit.Test;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.event.ContextClosedEvent;
import org.springframework.context.event.EventListener;
import org.springframework.stereotype.Component;

public class CustomeEventListenerFactoryTest {

    @Test
    public void closeListenerRunsForTheApplicationOnlyNotForFeignChildContexts() {
        // Port 0 picks a free port, so this test does not compete with tests that use the defined
        // port.
        ConfigurableApplicationContext application =
                new SpringApplicationBuilder(ExampleApplication.class, CloseListener.class).run("--server.port=0");
        CloseListener listener = application.getBean(CloseListener.class);

        // building the client creates its child context, which closes after the application
        application.getBean(ExampleClient.class);
        // Closing the application also closes the client's child context, after the application
        // itself.
        application.close();

        // Exactly 1, since a close event from the child context reaching the listener would make
        // it 2.
        assertThat(listener.closed).isEqualTo(1);
    }

    @Component
    static class CloseListener {

        /**
         * Read directly by the test; the listener is a singleton, so one instance counts every
         * event it receives.
         */
        int closed;

        @EventListener
        public void onClose(ContextClosedEvent event) {
            closed++;
        }
    }
}
