/*
 * Unchecked exception that carries only a message and has no cause.
 */
package by.torretra.report.exception;

public class ReportAuthenticationException extends RuntimeException {
    public ReportAuthenticationException(String message) {
        super(message);
    }
}
