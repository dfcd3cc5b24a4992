/*
 * Loads a shared properties file plus one profile-specific file from the classpath, with one
 * nested configuration class per profile, so only the classes whose profile is active add property
 * sources. Any of these files may be absent because ignoreResourceNotFound is true, and these
 * sources rank below the application's own config files, system properties and environment
 * variables.
 */
package cn.melralia.microservice.autoconfigure.property;

import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Profile;
import org.springframework.context.annotation.PropertySource;

@Configuration
public class MicroservicePropertyAutoconfiguration {

	/**
	 * Active only when no profile is explicitly set, so it loads just the shared file.
	 */
	@Configuration
	@Profile("default")
	@PropertySource(value = { "classpath:MicroservicePropertyAutoconfiguration.properties" },
			   ignoreResourceNotFound = true)
	public static class Default {
    }

	/**
	 * Within one annotation the later location takes precedence, so a key in the -dev file
	 * overrides the same key in the shared file.
	 */
	@Configuration
	@Profile("dev")
	@PropertySource(value = { "classpath:MicroservicePropertyAutoconfiguration.properties",
                              "classpath:MicroservicePropertyAutoconfiguration-dev.properties"},
			        ignoreResourceNotFound = true)
	public static class Dev {
	}

    @Configuration
    @Profile("test")
    @PropertySource(value = { "classpath:MicroservicePropertyAutoconfiguration.properties",
                              "classpath:MicroservicePropertyAutoconfiguration-test.properties" },
                      ignoreResourceNotFound = true)
    public static class Test {
    }

	@Configuration
	@Profile("dev1")
	@PropertySource(value =  { "classpath:MicroservicePropertyAutoconfiguration.properties",
                               "classpath:MicroservicePropertyAutoconfiguration-dev1.properties" },
					        ignoreResourceNotFound = true)
	public static class Dev1 {
	}

    /**
     * Profile names match exactly: activating test1 does not pull in the test class or its file.
     */
    @Configuration
    @Profile("test1")
    @PropertySource(value = { "classpath:MicroservicePropertyAutoconfiguration.properties",
                              "classpath:MicroservicePropertyAutoconfiguration-test1.properties" },
                       ignoreResourceNotFound = true)
    public static class Test1 {
    }

	@Configuration
	@Profile("stage")
	@PropertySource(value =  { "classpath:MicroservicePropertyAutoconfiguration.properties",
                               "classpath:MicroservicePropertyAutoconfiguration-stage.properties" },
					        ignoreResourceNotFound = true)
	public static class Stage {
	}

	@Configuration
	@Profile("prerelease")
	@PropertySource(value =  { "classpath:MicroservicePropertyAutoconfiguration.properties",
                              "classpath:MicroservicePropertyAutoconfiguration-prerelease.properties" },
			           ignoreResourceNotFound = true)
	public static class Prerelease {
	}

    /**
     * If the production file is missing, only the shared values take effect for this profile.
     */
    @Configuration
    @Profile("production")
    @PropertySource(value = { "classpath:MicroservicePropertyAutoconfiguration.properties",
                              "classpath:MicroservicePropertyAutoconfiguration-production.properties" },
                       ignoreResourceNotFound = true)
    public static class Production {
    }
}
