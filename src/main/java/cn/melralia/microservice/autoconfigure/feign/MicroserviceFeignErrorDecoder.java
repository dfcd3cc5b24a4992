/*
 * Turns HTTP error responses from Feign calls into typed client exceptions. For a 4xx status the
 * body is read to a string, and its top-level exception field names the server-side exception
 * class. A known class leads to a second parse into that class's Vo, which is wrapped with the
 * method key, status and raw body. Bodies that are missing, not a JSON object, or name an unknown
 * class give a generic MicroserviceClientException; parse failures give a
 * HystrixBadRequestException; any other status falls back to Feign's default exception.
 */
package cn.melralia.microservice.autoconfigure.feign;

import cn.melralia.microservice.exception.client.AuthenticationErrorClientException;
import cn.melralia.microservice.exception.client.BadRequestClientException;
import cn.melralia.microservice.exception.client.DataIncorrectClientException;
import cn.melralia.microservice.exception.client.GoogleCalendarUnboundClientException;
import cn.melralia.microservice.exception.client.IllegalOperationClientException;
import cn.melralia.microservice.exception.client.LengthLimitExceedClientException;
import cn.melralia.microservice.exception.client.MicroserviceClientException;
import cn.melralia.microservice.exception.client.ResourceAlreadyExistClientException;
import cn.melralia.microservice.exception.client.ResourceNotExistClientException;
import cn.melralia.microservice.exception.client.ResourceQuotaClientException;
import cn.melralia.microservice.exception.client.TryLaterClientException;
import cn.melralia.microservice.exception.client.UnauthorizedClientException;
import cn.melralia.microservice.exception.client.UpgradeRequiredClientException;
import cn.melralia.microservice.exception.server.AuthenticationErrorException;
import cn.melralia.microservice.exception.server.BadRequestException;
import cn.melralia.microservice.exception.server.BusinessErrorException;
import cn.melralia.microservice.exception.server.DataIncorrectException;
import cn.melralia.microservice.exception.server.IllegalOperationException;
import cn.melralia.microservice.exception.server.LengthLimitExceedException;
import cn.melralia.microservice.exception.server.ResourceAlreadyExistException;
import cn.melralia.microservice.exception.server.ResourceNotExistException;
import cn.melralia.microservice.exception.server.ResourceQuotaException;
import cn.melralia.microservice.exception.server.TryLaterException;
import cn.melralia.microservice.exception.server.UnauthorizedException;
import cn.melralia.microservice.exception.server.UpgradeRequiredException;
import cn.melralia.microservice.exception.server.vo.AuthenticationErrorExceptionVo;
import cn.melralia.microservice.exception.server.vo.BadRequestExceptionVo;
import cn.melralia.microservice.exception.server.vo.BusinessErrorExceptionVo;
import cn.melralia.microservice.exception.server.vo.DataIncorrectExceptionVo;
import cn.melralia.microservice.exception.server.vo.GoogleCalendarUnboundExceptionVo;
import cn.melralia.microservice.exception.server.vo.IllegalOperationExceptionVo;
import cn.melralia.microservice.exception.server.vo.LengthLimitExceedExceptionVo;
import cn.melralia.microservice.exception.server.vo.ResourceAlreadyExistExceptionVo;
import cn.melralia.microservice.exception.server.vo.ResourceNotExistExceptionVo;
import cn.melralia.microservice.exception.server.vo.ResourceQuotaExceptionVo;
import cn.melralia.microservice.exception.server.vo.TryLaterExceptionVo;
import cn.melralia.microservice.exception.server.vo.UnauthorizedExceptionVo;
import cn.melralia.microservice.exception.server.vo.UpgradeRequiredExceptionVo;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.netflix.hystrix.exception.HystrixBadRequestException;

import feign.FeignException;
import feign.Response;
import feign.Util;
import feign.codec.ErrorDecoder;

import java.io.IOException;

public class MicroserviceFeignErrorDecoder implements ErrorDecoder {
    /**
     * Shared by every decode call; it is configured once in the static block before first use and
     * only read afterwards, which ObjectMapper allows across threads.
     */
    protected static ObjectMapper objectMapper = new ObjectMapper();

    static {
        // Server bodies can carry more fields than Tmp's two or a Vo's own, so unknown properties
        // are skipped instead of failing the parse.
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    @Override
    public Exception decode(String methodKey, Response response) {
        int status = response.status();
        String body = null;
        // Only client errors, 400 through 499, are decoded here; for example 404 is decoded while
        // 500 or 503 goes to the default at the end.
        if (status >= 400 && status < 500) {
            try {
                if (response.body() != null) {
                    // Reads the whole body into one string, because the same text is parsed up to
                    // three times below and is also stored in the resulting exception.
                    body = Util.toString(response.body().asReader());
                }
            } catch (IOException ex) {
                // Ignore
            }

            // A failed read leaves body null, which parseExceptionClassName maps to null, so the
            // caller still gets a generic MicroserviceClientException carrying a null body.
            try {
                String exceptionClassName = parseExceptionClassName(body);
                // No exception name, for example a plain-text body such as Bad Request or a JSON
                // object without that field, keeps the status and raw body in the generic
                // exception.
                if (null == exceptionClassName) {
                    return new MicroserviceClientException(methodKey, status, body);
                }
                // Compared against fully qualified server class names. For example, the body must
                // hold "exception":"cn.melralia.microservice.exception.server.TryLaterException".
                // Each match parses the body a second time into its Vo.
                if (IllegalOperationException.class.getName().equals(exceptionClassName)) {
                    IllegalOperationExceptionVo exception =
                        objectMapper.readValue(body, IllegalOperationExceptionVo.class);
                    // Each typed client exception gets the method key, status and raw body, the
                    // same three values as the generic case, plus the parsed Vo.
                    return new IllegalOperationClientException(methodKey, status, body, exception);
                }
                if (ResourceAlreadyExistException.class.getName().equals(exceptionClassName)) {
                    ResourceAlreadyExistExceptionVo exception =
                        objectMapper.readValue(body, ResourceAlreadyExistExceptionVo.class);
                    return new ResourceAlreadyExistClientException(methodKey, status, body, exception);
                }
                if (ResourceNotExistException.class.getName().equals(exceptionClassName)) {
                    ResourceNotExistExceptionVo exception =
                        objectMapper.readValue(body, ResourceNotExistExceptionVo.class);
                    return new ResourceNotExistClientException(methodKey, status, body, exception);
                }
                if (ResourceQuotaException.class.getName().equals(exceptionClassName)) {
                    ResourceQuotaExceptionVo exception =
                        objectMapper.readValue(body, ResourceQuotaExceptionVo.class);
                    return new ResourceQuotaClientException(methodKey, status, body, exception);
                }
                if (TryLaterException.class.getName().equals(exceptionClassName)) {
                    TryLaterExceptionVo exception =
                        objectMapper.readValue(body, TryLaterExceptionVo.class);
                    return new TryLaterClientException(methodKey, status, body, exception);
                }
                if (UpgradeRequiredException.class.getName().equals(exceptionClassName)) {
                    UpgradeRequiredExceptionVo exception =
                        objectMapper.readValue(body, UpgradeRequiredExceptionVo.class);
                    return new UpgradeRequiredClientException(methodKey, status, body, exception);
                }
                if (DataIncorrectException.class.getName().equals(exceptionClassName)) {
                    DataIncorrectExceptionVo exception =
                        objectMapper.readValue(body, DataIncorrectExceptionVo.class);
                    return new DataIncorrectClientException(methodKey, status, body, exception);
                }
                if (BadRequestException.class.getName().equals(exceptionClassName)) {
                    BadRequestExceptionVo exception =
                        objectMapper.readValue(body, BadRequestExceptionVo.class);
                    return new BadRequestClientException(methodKey, status, body, exception);
                }
                if (UnauthorizedException.class.getName().equals(exceptionClassName)) {
                    UnauthorizedExceptionVo exception =
                        objectMapper.readValue(body, UnauthorizedExceptionVo.class);
                    return new UnauthorizedClientException(methodKey, status, body, exception);
                }
                if (AuthenticationErrorException.class.getName().equals(exceptionClassName)) {
                    AuthenticationErrorExceptionVo exception =
                        objectMapper.readValue(body, AuthenticationErrorExceptionVo.class);
                    return new AuthenticationErrorClientException(methodKey, status, body, exception);
                }
                if (LengthLimitExceedException.class.getName().equals(exceptionClassName)) {
                    LengthLimitExceedExceptionVo exception =
                        objectMapper.readValue(body, LengthLimitExceedExceptionVo.class);
                    return new LengthLimitExceedClientException(methodKey, status, body, exception);
                }
                if (BusinessErrorException.class.getName().equals(exceptionClassName)) {
                    // The business error is parsed first only to read its error code; it is parsed
                    // again into a narrower Vo only when that code is recognized.
                    BusinessErrorExceptionVo exception =
                        objectMapper.readValue(body, BusinessErrorExceptionVo.class);
                    // Takes the code of the first entry in the errors list; later entries are not
                    // examined.
                    String errorCode = exception.getErrors().get(0).getCode();
                    // Exactly one code maps to its own Vo and exception; any other code returns
                    // the generic exception with the raw body, not a business-error-specific one.
                    switch (errorCode) {
                    case "GoogleCalendarUnbound":
                        GoogleCalendarUnboundExceptionVo unBoundException =
                            objectMapper.readValue(body, GoogleCalendarUnboundExceptionVo.class);
                        return new GoogleCalendarUnboundClientException(methodKey, status, body,
                            unBoundException);
                    default:
                        return new MicroserviceClientException(methodKey, status, body);
                    }
                }
                // A name matching none of the checks above, such as a server exception with no
                // client counterpart here, still yields the generic exception.
                return new MicroserviceClientException(methodKey, status, body);
            } catch (IOException e) {
                // Reached when the body looks like a JSON object but is not valid JSON, or a Vo
                // can't be built from it. Hystrix does not count a HystrixBadRequestException as a
                // command failure or route it to a fallback, so such responses skip fallbacks.
                String message = String.format("exception occured while create microservice client exception, status:%s, responseBody:%s", status, body);
                return new HystrixBadRequestException(message, e);
            }
        }

        // Statuses outside 4xx go to Feign's standard FeignException, built from the response
        // whose body was never read here.
        return FeignException.errorStatus(methodKey, response);
    }

    /**
     * Returns the top-level exception field, or null when the body isn't shaped like a JSON object
     * or the field is absent or null; malformed JSON throws to the handler in decode.
     */
    private String parseExceptionClassName(String responseBody)
        throws JsonParseException, JsonMappingException, IOException {
        if (!isJsonString(responseBody)) {
            return null;
        }
        Tmp tmp = objectMapper.readValue(responseBody, Tmp.class);
        return tmp.getException();
    }
    
    private boolean isJsonString(String str){
        // A cheap shape check on the first and last characters only: null, an array such as [1],
        // or a body with leading or trailing whitespace fails, while {bad} passes and fails later
        // in the real parse.
        if(null!=str&&str.startsWith("{")&&str.endsWith("}")){
            return true;
        }
        return false;
    }

    /**
     * Minimal view of any error body, used just to read which exception class the server reported;
     * other fields are ignored by the shared mapper.
     */
    public static class Tmp {
        private String exception;
        private String message;

        public String getException() {
            return exception;
        }

        public String getMessage() {
            return message;
        }

        public void setException(final String exception) {
            this.exception = exception;
        }

        public void setMessage(final String message) {
            this.message = message;
        }
    }

}
