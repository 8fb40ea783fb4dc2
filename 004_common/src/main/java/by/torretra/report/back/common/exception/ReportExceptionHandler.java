/*
 * Turns exceptions thrown during request handling into ErrorResponse bodies. Each body holds the
 * request path, the current time, an exception name, a stack trace and localized messages built by
 * ExceptionService. ReportException and ReportErrorControllerException map to status 500; the two
 * authentication exceptions map to 401. Spring picks the handler whose declared type is closest to
 * the thrown class. The createByErrorResponse overload is chosen at compile time from each
 * handler's parameter type; the credentials-not-found case uses the generic Exception version.
 */
package by.torretra.report.back.common.exception;

import by.torretra.report.back.common.service.exception.ExceptionService;
import by.torretra.report.exception.ReportAuthenticationException;
import by.torretra.report.exception.ReportErrorControllerException;
import by.torretra.report.exception.ReportException;
import by.torretra.report.exception.config.ErrorCode;
import by.torretra.report.exception.config.ErrorResponse;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.time.LocalDateTime;

import javax.servlet.http.HttpServletRequest;

import lombok.val;

import org.springframework.http.HttpStatus;
import org.springframework.security.authentication.AuthenticationCredentialsNotFoundException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestControllerAdvice;

@RestControllerAdvice
public class ReportExceptionHandler {

    private final ExceptionService exceptionService;

    public ReportExceptionHandler(final ExceptionService exceptionService) {
        this.exceptionService = exceptionService;
    }

    @ExceptionHandler(ReportException.class)
    @ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
    public ErrorResponse handleExceptionInternal(final ReportException e, final HttpServletRequest httpRequest) {
        // getRequestURI gives the path without the query string.
        return createByErrorResponse(e, httpRequest.getRequestURI());
    }

    @ExceptionHandler(ReportErrorControllerException.class)
    @ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
    public ErrorResponse handleExceptionInternal(final ReportErrorControllerException e, final HttpServletRequest httpRequest) {
        return createByErrorResponse(e, httpRequest.getRequestURI());
    }

    @ExceptionHandler(AuthenticationCredentialsNotFoundException.class)
    @ResponseStatus(HttpStatus.UNAUTHORIZED)
    public ErrorResponse handleExceptionInternal(final AuthenticationCredentialsNotFoundException e,
        final HttpServletRequest httpRequest) {
        return createByErrorResponse(e, httpRequest.getRequestURI());
    }

    @ExceptionHandler(ReportAuthenticationException.class)
    @ResponseStatus(HttpStatus.UNAUTHORIZED)
    public ErrorResponse handleExceptionInternal(final ReportAuthenticationException e,
        final HttpServletRequest httpRequest) {
        return createByErrorResponse(e, httpRequest.getRequestURI());
    }

    /**
     * Without its own error code, the exception is reported under ERR_MESSAGE_0 with its localized
     * message as the only argument.
     */
    private ErrorResponse createByErrorResponse(Exception e, String requestUri) {
        return ErrorResponse.builder()
            .path(requestUri)
            .timestamp(LocalDateTime.now())
            .exception(e.getClass().getName())
            .stackTrace(createStackTrace(e))
            .localizedMessages(exceptionService.createErrorMessages(ErrorCode.ERR_MESSAGE_0, e.getLocalizedMessage()))
            .build();
    }

    /**
     * Uses the class name and trace captured by the error controller, since this exception's own
     * class and trace would point at the controller's throw site rather than the original failure.
     */
    private ErrorResponse createByErrorResponse(ReportErrorControllerException e, String requestUri) {
        return ErrorResponse.builder()
            .path(requestUri)
            .timestamp(LocalDateTime.now())
            .exception(e.getStrException())
            .stackTrace(e.getStrStackTrace())
            .localizedMessages(exceptionService.createErrorMessages(ErrorCode.ERR_MESSAGE_0, e.getMessage()))
            .build();
    }

    /**
     * Uses the exception's own error code; its argument list is turned into an array to fill the
     * varargs parameter.
     */
    private ErrorResponse createByErrorResponse(ReportException e, String requestUri) {
        return ErrorResponse.builder()
            .path(requestUri)
            .timestamp(LocalDateTime.now())
            .exception(e.getClass().getName())
            .stackTrace(createStackTrace(e))
            .localizedMessages(exceptionService.createErrorMessages(e.getErrorCode(), e.getArgs().toArray()))
            .build();
    }

    /**
     * Renders the full trace, causes included, as text. PrintWriter adds no buffering over a
     * StringWriter, so sw holds the whole text once printStackTrace returns.
     */
    private String createStackTrace(Exception e) {
        val sw = new StringWriter();
        val printWriter = new PrintWriter(sw);
        e.printStackTrace(printWriter);
        return sw.toString();
    }
}
