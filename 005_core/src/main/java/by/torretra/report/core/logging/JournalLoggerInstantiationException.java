/*
 * Unchecked wrapper thrown when a discovered journal logger cannot be instantiated.
 */
package by.torretra.report.core.logging;

public class JournalLoggerInstantiationException extends RuntimeException {

    public JournalLoggerInstantiationException(String message, Throwable cause) {
        super(message, cause);
    }
}
