/*
 * Feeds the error decoder hand-built responses and checks which exception each one gives. The
 * business code GoogleCalendarUnbound maps to its own exception, other 4xx bodies map to the
 * generic MicroserviceClientException, and a 503 maps to FeignException.
 */
package cn.melralia.microservice.autoconfigure.feign;

import static org.assertj.core.api.Assertions.assertThat;

import cn.melralia.microservice.exception.client.GoogleCalendarUnboundClientException;
import cn.melralia.microservice.exception.client.MicroserviceClientException;

import feign.FeignException;
import feign.Response;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.Test;

public class MicroserviceFeignErrorDecoderTest {

    /**
     * Business error envelope template; %s is replaced by the business code, and both messages are
     * "m".
     */
    private static final String BUSINESS_ERROR = "{\"status\":400,\"exception\":"
            + "\"cn.melralia.microservice.exception.server.BusinessErrorException\","
            + "\"message\":\"m\",\"errors\":[{\"code\":\"%s\",\"message\":\"m\"}]}";

    /**
     * Built directly without Spring, so the decoder is tested on its own.
     */
    private MicroserviceFeignErrorDecoder decoder = new MicroserviceFeignErrorDecoder();

    @Test
    public void googleCalendarUnboundCodeGivesItsOwnException() {
        Exception exception = decode(400, String.format(BUSINESS_ERROR, "GoogleCalendarUnbound"));

        assertThat(exception).isInstanceOf(GoogleCalendarUnboundClientException.class);
        assertThat(((MicroserviceClientException) exception).getException().getMessage()).isEqualTo("m");
    }

    @Test
    public void otherBusinessCodeNonJsonBodyOrNoExceptionFieldGiveGenericException() {
        // Three bodies with status 409: an unknown business code, HTML that is not JSON, and JSON
        // with no exception field. Each must fall back to the generic exception.
        for (String body : new String[]{String.format(BUSINESS_ERROR, "Other"), "<html>bad</html>", "{\"message\":\"m\"}"}) {
            Exception exception = decode(409, body);

            // The exact class is required, not a subclass, and the raw body must be kept
            // unchanged.
            assertThat(exception.getClass()).isEqualTo(MicroserviceClientException.class);
            assertThat(((MicroserviceClientException) exception).getStatus()).isEqualTo(409);
            assertThat(((MicroserviceClientException) exception).getBody()).isEqualTo(body);
        }
    }

    @Test
    public void serverErrorGivesFeignException() {
        // A 5xx answer is not a client error, so it must give a plain FeignException rather than
        // any subclass.
        assertThat(decode(503, "{}")).isExactlyInstanceOf(FeignException.class);
    }

    private Exception decode(int status, String body) {
        // A Feign Response is built with a status, empty headers and a UTF-8 body. The method key
        // appears in the exception message.
        Response response = Response.builder().status(status).headers(Collections.emptyMap())
                .body(body, StandardCharsets.UTF_8).build();
        return decoder.decode("ExampleClient#call()", response);
    }
}
