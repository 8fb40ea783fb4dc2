package by.torretra.report.exception;

import by.torretra.report.exception.config.ErrorCode;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Main exception class which used by application
 */
public class ReportException extends Exception {

    private final ErrorCode errorCode;
    private final List<String> args;

    /**
     * Report exception constructor
     *
     * @param message exception message
     */
    public ReportException(@NotNull String message) {
        super(message);
        // Both constructors without an explicit code fall back to ERR_MESSAGE_0.
        this.errorCode = ErrorCode.ERR_MESSAGE_0;
        // The single argument is the message itself, in an immutable list.
        this.args = Collections.singletonList(message);
    }

    /**
     * Report exception constructor
     *
     * @param e originally thrown exception
     */
    public ReportException(@NotNull Exception e) {
        // The message here is e.toString(), while args holds e's localized message, so the two can
        // differ.
        super(e);
        this.errorCode = ErrorCode.ERR_MESSAGE_0;
        // getLocalizedMessage() may return null, leaving args as a single null element.
        this.args = Collections.singletonList(e.getLocalizedMessage());
    }

    /**
     * Report exception constructor
     *
     * @param message   exception message
     * @param errorCode exception code. Uses for message internationalization
     * @param args      if error has parameters, this parameters collection can be used for binding to code
     */
    public ReportException(@NotNull String message, @NotNull ErrorCode errorCode, @NotNull String... args) {
        super(message);
        this.errorCode = errorCode;
        // With no args the list is empty; callers cannot modify it.
        this.args = Collections.unmodifiableList(Arrays.asList(args));
    }

    /**
     * Report exception constructor
     *
     * @param e         originally thrown exception
     * @param errorCode exception code. Uses for message internationalization
     * @param args      if error has parameters, this parameters collection can be used for binding to code
     */
    public ReportException(@NotNull Exception e, @NotNull ErrorCode errorCode, @NotNull String... args) {
        super(e);
        this.errorCode = errorCode;
        this.args = Collections.unmodifiableList(Arrays.asList(args));
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    /**
     * Always unmodifiable, and it holds exactly one element for the constructors without a code.
     */
    public List<String> getArgs() {
        return args;
    }
}
