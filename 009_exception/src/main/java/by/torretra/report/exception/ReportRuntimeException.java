/*
 * Report error that needs no throws clause, created with a message alone or with a message and the
 * cause it wraps.
 */
package by.torretra.report.exception;

/**
 * Unchecked counterpart of ReportException
 */
public class ReportRuntimeException extends RuntimeException {

    public ReportRuntimeException(String message) {
        super(message);
    }

    public ReportRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
