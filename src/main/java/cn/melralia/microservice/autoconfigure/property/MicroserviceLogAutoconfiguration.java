/*
 * Supplies two fixed logging settings as a property source: Spring calls the nested Dev factory
 * while processing its @PropertySource, and the factory ignores the name and resource it receives.
 */
package cn.melralia.microservice.autoconfigure.property;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.PropertySource;
import org.springframework.core.env.MapPropertySource;
import org.springframework.core.io.support.EncodedResource;
import org.springframework.core.io.support.PropertySourceFactory;

@Deprecated
public class MicroserviceLogAutoconfiguration {

    @PropertySource(value = "asdfasdf", ignoreResourceNotFound = false, factory = Dev.class)
    @Configuration
    public static class Dev implements PropertySourceFactory {
		@Override
		public org.springframework.core.env.PropertySource<?> createPropertySource(String name,
				EncodedResource resource) throws IOException {
            Map<String, Object> source = new HashMap<>();

            // Placeholders resolve on read: with neither LOG_PATH nor LOG_TEMP set, logging.path
            // is logs and logging.file becomes logs/app5.log.
            source.put("logging.path", "${LOG_PATH:${LOG_TEMP:logs}}");
            source.put("logging.file", "${logging.path}/app5.log");

            return new MapPropertySource("MicroserviceLogAutoconfigurationDev", source);
		}
    }
}
