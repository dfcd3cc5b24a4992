/*
 * Calls example endpoints over HTTP and checks the bodies the advice writes: the envelope for a
 * MicroserviceException, a BadRequestException naming the field or argument for validation
 * failures, and a ThrowableResponse's own status and body.
 */
package cn.melralia.microservice.autoconfigure.exception;

import static org.assertj.core.api.Assertions.assertThat;

import cn.melralia.microservice.example.ExampleApplication;
import cn.melralia.microservice.exception.server.ResourceNotExistException;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.ResponseEntity;
import org.springframework.test.context.junit4.SpringRunner;

@RunWith(SpringRunner.class)
@SpringBootTest(classes = ExampleApplication.class, webEnvironment = WebEnvironment.DEFINED_PORT)
public class MicroserviceExceptionHandleControllerAdviceTest {

    @Autowired
    private TestRestTemplate restTemplate;

    @Test
    public void microserviceExceptionAnswersItsStatusWithTheEnvelope() {
        // Bodies are read as raw maps, so the checks apply to the JSON field names rather than to
        // any Java class.
        ResponseEntity<Map> response = restTemplate.getForEntity("/resources/42", Map.class);

        assertThat(response.getStatusCodeValue()).isEqualTo(404);
        // Timestamp and errors are checked only for presence, since the timestamp changes with
        // every call.
        assertThat(response.getBody()).containsKeys("timestamp", "errors")
                .containsEntry("status", 404)
                .containsEntry("error", "Not Found")
                .containsEntry("exception", ResourceNotExistException.class.getName())
                .containsEntry("message", "resource 42 does not exist")
                .containsEntry("path", "/resources/42");
    }

    @Test
    public void invalidBodyAnswersBadRequestNamingTheField() {
        // An empty name breaks a not-blank rule on the request body; the error must name the field
        // "name".
        ResponseEntity<Map> response = restTemplate.postForEntity("/items", Collections.singletonMap("name", ""), Map.class);

        assertBadRequest(response, "name", "must not be blank");
    }

    @Test
    public void invalidParameterAnswersBadRequestNamingTheArgument() {
        ResponseEntity<Map> response = restTemplate.getForEntity("/greeting?name=a", Map.class);

        // 2147483647 is Integer.MAX_VALUE, the default max of a size constraint when only min is
        // set; "a" has length 1, below the min of 2.
        assertBadRequest(response, "name", "size must be between 2 and 2147483647");
    }

    @Test
    public void throwableResponseAnswersItsOwnStatusAndBody() {
        // The 418 status and the reason map are written as they are, with none of the envelope
        // keys around them.
        ResponseEntity<Map> response = restTemplate.getForEntity("/teapot", Map.class);

        assertThat(response.getStatusCodeValue()).isEqualTo(418);
        assertThat(response.getBody()).isEqualTo(Collections.singletonMap("reason", "short and stout"));
    }

    /**
     * Shared checks for validation failures: status 400, the BadRequestException class name, and
     * the first error's parameter and message.
     */
    private void assertBadRequest(ResponseEntity<Map> response, String parameter, String message) {
        assertThat(response.getStatusCodeValue()).isEqualTo(400);
        assertThat(response.getBody()).containsEntry("exception", "cn.melralia.microservice.exception.server.BadRequestException");
        // JSON arrays of objects arrive as lists of maps, hence the unchecked cast; only the first
        // error is checked.
        List<Map<String, String>> errors = (List<Map<String, String>>) response.getBody().get("errors");
        assertThat(errors.get(0)).containsEntry("parameter", parameter).containsEntry("message", message);
    }
}
