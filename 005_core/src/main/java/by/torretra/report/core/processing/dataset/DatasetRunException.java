/*
 * Checked exception thrown by dataset runners when validation, the connection, the query or
 * reading results fails.
 */
package by.torretra.report.core.processing.dataset;

/**
 * исключение при запуске {@link DatasetRunner}
 */
public class DatasetRunException extends Exception {

    public DatasetRunException() {
    }

    public DatasetRunException(String message) {
        super(message);
    }

    public DatasetRunException(String message, Throwable cause) {
        super(message, cause);
    }
}
