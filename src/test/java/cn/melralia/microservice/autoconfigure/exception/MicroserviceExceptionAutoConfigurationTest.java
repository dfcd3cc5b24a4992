/*
 * Starts the example app with no web server and with the advice's enabled property false, then
 * checks that no advice bean is registered.
 */
package cn.melralia.microservice.autoconfigure.exception;

import static org.assertj.core.api.Assertions.assertThat;

import cn.melralia.microservice.example.ExampleApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.context.ApplicationContext;
import org.springframework.test.context.junit4.SpringRunner;

@RunWith(SpringRunner.class)
@SpringBootTest(classes = ExampleApplication.class, webEnvironment = WebEnvironment.NONE,
        properties = "microservice.web.exceptionHandleControllerAdvice.enabled=false")
public class MicroserviceExceptionAutoConfigurationTest {

    @Autowired
    private ApplicationContext context;

    @Test
    public void disabledAdviceIsLeftOut() {
        // getBeansOfType also matches subclasses, so an empty map means no bean of the advice or
        // of any subtype.
        assertThat(context.getBeansOfType(MicroserviceExceptionHandleControllerAdvice.class)).isEmpty();
    }
}
