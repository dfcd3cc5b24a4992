/*
 * Declares HTTP calls back to the running example application. Its base URL is built from the
 * server.port property, so it reaches the app only when the app listens on that port.
 */
package cn.melralia.microservice.client;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The example's Feign client, calling the example itself.
 */
@FeignClient(name = "example", url = "http://localhost:${server.port}")
public interface ExampleClient {

    @GetMapping("/resources/{id}")
    String resource(@PathVariable("id") String id);

    @GetMapping("/greeting")
    String greeting(@RequestParam("name") String name);

    @GetMapping("/token")
    String token();
}
