package by.torretra.report.core.processing.style;

import by.torretra.report.api.format.Format;

import org.jetbrains.annotations.NotNull;

/**
 * Consumes {@link Format} over {@code S}.
 */
@FunctionalInterface
public interface FormatConsumer<S> {

    /**
     * Consume format over the {@code S}.
     *
     * @param format Format to accept.
     * @param target Target.
     */
    void accept(@NotNull Format format, @NotNull S target);

}
