/*
 * Checked exception raised when the Builder cannot create a runner: no dataset given, or an
 * unknown dataset type.
 */
package by.torretra.report.core.processing.dataset;

/**
 * исключение при создании {@link DatasetRunner}
 */
public class DatasetBuildException extends Exception {

    public DatasetBuildException() {
    }

    public DatasetBuildException(String message) {
        super(message);
    }

    public DatasetBuildException(String message, Throwable cause) {
        super(message, cause);
    }
}
