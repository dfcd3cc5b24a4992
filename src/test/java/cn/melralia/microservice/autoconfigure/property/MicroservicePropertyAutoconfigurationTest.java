/*
 * Starts the example app under the dev profile with the Dev log defaults imported, as a caller
 * would. It checks which property sources load and which values win.
 */
package cn.melralia.microservice.autoconfigure.property;

import static org.assertj.core.api.Assertions.assertThat;

import cn.melralia.microservice.example.ExampleApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.core.env.ConfigurableEnvironment;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.junit4.SpringRunner;

/**
 * The example under the dev profile, importing the deprecated log defaults as a caller does.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = {ExampleApplication.class, MicroserviceLogAutoconfiguration.Dev.class},
        webEnvironment = WebEnvironment.NONE)
@ActiveProfiles("dev")
public class MicroservicePropertyAutoconfigurationTest {

    @Autowired
    private ConfigurableEnvironment environment;

    @Test
    public void profileLoadsTheSharedFileAndItsOwnFileOverridesIt() {
        // This is the name Spring gives a property source read from a classpath resource, so its
        // presence shows that the shared file was loaded.
        assertThat(environment.getPropertySources()
                .contains("class path resource [MicroservicePropertyAutoconfiguration.properties]")).isTrue();
        // The shared file's exposure list is overridden by the dev profile's own file, which
        // leaves only health.
        assertThat(environment.getProperty("management.endpoints.web.exposure.include")).isEqualTo("health");
    }

    @Test
    public void importedDevLogDefaultsPutTheLogFileUnderLogs() {
        // This value comes from the imported Dev log defaults, which put the log file under logs.
        assertThat(environment.getProperty("logging.file")).isEqualTo("logs/app5.log");
    }
}
