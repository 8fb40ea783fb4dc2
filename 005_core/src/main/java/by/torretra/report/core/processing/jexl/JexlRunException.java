package by.torretra.report.core.processing.jexl;

/**
 * Исключительная ситуация, сигнализирующая об ошибке при вычислении JEXL-выражения.
 */
public class JexlRunException extends Exception {

    public JexlRunException() {
        super();
    }

    public JexlRunException(String message) {
        super(message);
    }

    /**
     * Wraps a JexlException, or reports an unusable result, as one checked type, keeping the
     * original exception as the cause.
     */
    public JexlRunException(String message, Throwable cause) {
        super(message, cause);
    }

}
