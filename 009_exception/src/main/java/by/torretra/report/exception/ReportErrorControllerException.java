/*
 * Checked exception that turns three arbitrary objects into strings (message, exception text and
 * stack trace) and exposes the last two through getters.
 */
package by.torretra.report.exception;

public class ReportErrorControllerException extends Exception {

    private final String strException;

    private final String strStackTrace;

    public ReportErrorControllerException(Object exception, Object message, Object stackTrace) {
        // A null input becomes an empty string here and below, so the getters never return null.
        super(message != null ? message.toString() : "");
        this.strException = exception != null ? exception.toString() : "";
        this.strStackTrace = stackTrace != null ? stackTrace.toString() : "";
    }

    public String getStrException() {
        return strException;
    }

    public String getStrStackTrace() {
        return strStackTrace;
    }
}
