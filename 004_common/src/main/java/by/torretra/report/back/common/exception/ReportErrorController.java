/*
 * Replaces Spring Boot's default error endpoint so that errors routed to it are rethrown as
 * application exceptions instead of being rendered directly. A 401 status becomes
 * ReportAuthenticationException carrying the error message. Any other status becomes
 * ReportErrorControllerException carrying the exception, message and trace attributes, so the
 * handlers in ReportExceptionHandler can turn them into ErrorResponse bodies.
 */
package by.torretra.report.back.common.exception;

import by.torretra.report.exception.ReportAuthenticationException;
import by.torretra.report.exception.ReportErrorControllerException;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import lombok.SneakyThrows;
import lombok.val;

import org.springframework.boot.autoconfigure.web.ErrorProperties;
import org.springframework.boot.autoconfigure.web.servlet.error.BasicErrorController;
import org.springframework.boot.web.servlet.error.ErrorAttributes;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;

@Controller
public class ReportErrorController extends BasicErrorController {

    public ReportErrorController(ErrorAttributes errorAttributes, ErrorProperties errorProperties) {
        super(errorAttributes, errorProperties);
    }

    @Override
    @SneakyThrows({ReportErrorControllerException.class, ReportAuthenticationException.class})
    public ResponseEntity<Map<String, Object>> error(HttpServletRequest request) {

        // Which attributes appear follows the ErrorProperties settings for this request, so
        // exception, message or trace may be absent and then read as null.
        val errorAttributes = getErrorAttributes(request, getErrorAttributeOptions(request, MediaType.ALL));
        val message = errorAttributes.get("message");

        val status = getStatus(request);
        if (status == HttpStatus.UNAUTHORIZED) {
            // String.valueOf turns an absent message into the text "null" rather than failing.
            throw new ReportAuthenticationException(String.valueOf(message));
        }

        val exception = errorAttributes.get("exception");
        val stackTrace = errorAttributes.get("trace");
        throw new ReportErrorControllerException(exception, message, stackTrace);
    }
}
