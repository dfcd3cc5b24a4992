/*
 * Turns exceptions thrown from @RestController classes into error responses. A
 * MicroserviceException is logged, its HTTP status is set on the response, and a
 * MicroserviceExceptionVo is built from its message, class name, current epoch millis, request
 * URI, status code and reason phrase. Validation failures of bound arguments and of method
 * parameters are each reduced to a single violation, turned into a BadRequest exception and sent
 * down that same path, so they share its format. A ThrowableResponse instead sets its own numeric
 * status and returns its own body.
 */
package cn.melralia.microservice.autoconfigure.exception;

import cn.melralia.microservice.exception.server.BadRequest;
import cn.melralia.microservice.exception.server.BadRequestException;
import cn.melralia.microservice.exception.server.MicroserviceException;
import cn.melralia.microservice.exception.server.ThrowableResponse;
import cn.melralia.microservice.exception.server.vo.MicroserviceExceptionVo;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.ConstraintViolation;
import javax.validation.ConstraintViolationException;
import javax.validation.Path;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.validation.FieldError;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.bind.annotation.RestControllerAdvice;

@RestControllerAdvice(annotations = {RestController.class})
public class MicroserviceExceptionHandleControllerAdvice {

    private static final Log LOGGER = LogFactory.getLog(MicroserviceExceptionHandleControllerAdvice.class);

    @ExceptionHandler
    public MicroserviceExceptionVo<?> exp(MicroserviceException ex, HttpServletRequest httpServletRequest,
                                                         HttpServletResponse httpServletResponse) {

        LOGGER.warn(ex.getMessage(), ex);

        httpServletResponse.setStatus(ex.getHttpStatus().value());

        MicroserviceExceptionVo<Object> microserviceExceptionVo = new MicroserviceExceptionVo<>();
        microserviceExceptionVo.setMessage(ex.getMessage());
        microserviceExceptionVo.setException(ex.getClass().getName());
        microserviceExceptionVo.setTimestamp(new Date().getTime());
        microserviceExceptionVo.setPath(httpServletRequest.getRequestURI());
        microserviceExceptionVo.setStatus(ex.getHttpStatus().value());
        // Both values come from the exception's HttpStatus; for example, a 404 status gives status
        // 404 and error "Not Found" in the body.
        microserviceExceptionVo.setError(ex.getHttpStatus().getReasonPhrase());

        // When the exception carries no errors, the field stays unset; otherwise the errors are
        // copied into a new list, so the VO does not hold the exception's own collection.
        if (ex.getErrors() != null) {
            List<Object> errors = new ArrayList<>();
            errors.addAll(ex.getErrors());
            microserviceExceptionVo.setErrors(errors);
        }
        return microserviceExceptionVo;
    }

    @ExceptionHandler
    public MicroserviceExceptionVo<?> exp(MethodArgumentNotValidException ex, HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) {
        // Only the first binding error is reported, and it must be field-level, since an
        // object-level error would fail this cast. Its field name becomes the parameter and its
        // default message becomes the message.
        FieldError firstError = (FieldError) ex.getBindingResult().getAllErrors().get(0);
        BadRequestException badRequestException = (BadRequestException) BadRequest.builder()
                .parameter(firstError.getField()).message(firstError.getDefaultMessage())
                .build()
                .toException();
        return exp(badRequestException, httpServletRequest, httpServletResponse);
    }

    @ExceptionHandler
    public MicroserviceExceptionVo<?> handleValidationException(ConstraintViolationException e,
                                                                HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) {
        Set<ConstraintViolation<?>> constraintViolations = e.getConstraintViolations();
        // Only one violation is reported, and which one depends on the set's iteration order.
        ConstraintViolation<?> first = constraintViolations.iterator().next();
        Iterator<Path.Node> iterator = first.getPropertyPath().iterator();
        // skip the method node, the next node is the argument
        iterator.next();
        // For example, a path create.name yields "name". Nodes after the second, such as nested
        // properties, are ignored, and a path with fewer than two nodes throws
        // NoSuchElementException.
        String argumentName = iterator.next().toString();
        BadRequestException badRequestException = (BadRequestException) BadRequest.builder().parameter(argumentName)
                .message(first.getMessage()).build().toException();
        return exp(badRequestException, httpServletRequest, httpServletResponse);
    }

    @ExceptionHandler
    public Object exp(ThrowableResponse ex, HttpServletResponse httpServletResponse) {
        LOGGER.warn(ex.getMessage(), ex);
        httpServletResponse.setStatus(ex.getHttpStatus());
        return ex.getResponseBoy();
    }

}
