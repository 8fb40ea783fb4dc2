package by.torretra.report.exception;

import org.jetbrains.annotations.NotNull;

/**
 * Unchecked, so configuration code can throw it without declaring it.
 */
public class ApplicationPropertyNotSpecifiedException extends RuntimeException {

    /**
     * Default constructor
     * @param propertyName property name which was not set in application config
     */
    public ApplicationPropertyNotSpecifiedException(@NotNull String propertyName) {
        // For property "x" the message reads "Application property x not specified".
        super(String.format("Application property %s not specified", propertyName));
    }
}
