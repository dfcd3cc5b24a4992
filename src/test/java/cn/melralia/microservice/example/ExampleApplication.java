/*
 * Provides a runnable application whose REST endpoints exercise the library's behaviour: thrown
 * exceptions, bean validation on bodies and parameters, a cached method and a required header.
 * Each handler either returns what it was given, throws, or counts its calls.
 */
package cn.melralia.microservice.example;

import cn.melralia.microservice.exception.server.ResourceNotExistException;
import cn.melralia.microservice.exception.server.ThrowableResponse;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.validation.Valid;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.Size;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.cache.annotation.EnableCaching;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * An application that uses the library as any microservice does: it only depends on it.
 */
@SpringBootApplication
@EnableCaching
public class ExampleApplication {

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }

    @Validated
    @RestController
    public static class ExampleController {

        /**
         * Counts only cache misses of cached and is shared by all requests, so the number in a
         * reply shows whether the body came from the cache.
         */
        private AtomicInteger calls = new AtomicInteger();

        @GetMapping("/resources/{id}")
        public String resource(@PathVariable("id") String id) {
            throw new ResourceNotExistException("resource " + id + " does not exist");
        }

        @PostMapping("/items")
        public Item create(@Valid @RequestBody Item item) {
            return item;
        }

        @GetMapping("/greeting")
        public String greeting(@RequestParam("name") @Size(min = 2) String name) {
            return "hello " + name;
        }

        @GetMapping("/teapot")
        public Map<String, String> teapot() {
            throw new ThrowableResponse(418, Collections.singletonMap("reason", "short and stout"));
        }

        /**
         * Results are cached per key in the "example" cache. The first call for "x" gives "x
         * computed by call 1", a repeat returns that same string, and a first call for "y" then
         * gives "y computed by call 2".
         */
        @Cacheable("example")
        @GetMapping("/cached/{key}")
        public String cached(@PathVariable("key") String key) {
            return key + " computed by call " + calls.incrementAndGet();
        }

        /**
         * The header is required, so a request without client-token fails before this method runs.
         */
        @GetMapping("/token")
        public String token(@RequestHeader("client-token") String token) {
            return token;
        }
    }

    public static class Item {

        @NotBlank
        private String name;

        public String getName() {
            return name;
        }

        public void setName(final String name) {
            this.name = name;
        }
    }
}
