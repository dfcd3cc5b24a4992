/*
 * Calls the running example app through its own Feign client. It checks that error answers decode
 * into typed client exceptions with their envelopes, and that requests carry the client token.
 */
package cn.melralia.microservice.autoconfigure.feign;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.catchThrowable;

import cn.melralia.microservice.client.ExampleClient;
import cn.melralia.microservice.example.ExampleApplication;
import cn.melralia.microservice.exception.client.BadRequestClientException;
import cn.melralia.microservice.exception.client.ResourceNotExistClientException;
import cn.melralia.microservice.exception.server.BadRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.test.context.junit4.SpringRunner;

@RunWith(SpringRunner.class)
@SpringBootTest(classes = ExampleApplication.class, webEnvironment = WebEnvironment.DEFINED_PORT)
public class MicroserviceFeignAutoconfigurationTest {

    @Autowired
    private ExampleClient exampleClient;

    @Test
    public void clientErrorEnvelopeBecomesTypedClientException() {
        // The server's 404 envelope must come back as ResourceNotExistClientException, not as a
        // plain FeignException.
        Throwable thrown = catchThrowable(() -> exampleClient.resource("42"));

        assertThat(thrown).isInstanceOf(ResourceNotExistClientException.class);
        ResourceNotExistClientException exception = (ResourceNotExistClientException) thrown;
        assertThat(exception.getStatus()).isEqualTo(404);
        // getException is the decoded envelope, so the server's message survives the round trip
        // unchanged.
        assertThat(exception.getException().getMessage()).isEqualTo("resource 42 does not exist");
    }

    @Test
    public void badRequestEnvelopeKeepsItsTypedErrors() {
        // A one-letter name breaks the server's size rule, so the answer is 400 with one
        // BadRequest error.
        Throwable thrown = catchThrowable(() -> exampleClient.greeting("a"));

        assertThat(thrown).isInstanceOf(BadRequestClientException.class);
        // The cast holds because BadRequestExceptionVo types its errors as BadRequest, so the
        // entries decode into that class rather than into maps.
        BadRequest error = (BadRequest) ((BadRequestClientException) thrown).getException().getErrors().get(0);
        assertThat(error.getParameter()).isEqualTo("name");
    }

    @Test
    public void everyRequestCarriesTheClientToken() {
        // The token endpoint's answer must equal "example-token", which shows the client sent it
        // with the request.
        assertThat(exampleClient.token()).isEqualTo("example-token");
    }
}
