/*
 * Boots the example app with Redis on a closed port and checks two things: a health request
 * returns 503, and the failure is written to the captured output.
 */
package cn.melralia.microservice.autoconfigure.actuator;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import cn.melralia.microservice.example.ExampleApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.rule.OutputCapture;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;

/**
 * Redis is pointed at a closed port, so its health is DOWN.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = ExampleApplication.class, properties = "spring.redis.port=1")
@AutoConfigureMockMvc
public class LogHealthEndpointWebExtensionTest {

    /**
     * Captures stdout and stderr during each test so that the logged line can be searched.
     */
    @Rule
    public OutputCapture output = new OutputCapture();

    @Autowired
    private MockMvc mockMvc;

    @Test
    public void failedHealthCheckIsLogged() throws Exception {
        mockMvc.perform(get("/actuator/health")).andExpect(status().isServiceUnavailable());

        // Only a substring is checked, so the log pattern's time, level and logger prefix do not
        // matter.
        assertThat(output.toString()).contains("health check failed: DOWN");
    }
}
