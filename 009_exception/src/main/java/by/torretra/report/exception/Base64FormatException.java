/*
 * Checked exception that carries a message and the underlying cause.
 */
package by.torretra.report.exception;

public class Base64FormatException extends Exception {
    public Base64FormatException(String message, Throwable t) {
        super(message, t);
    }
}
