package by.torretra.report.core.processing.style;

import by.torretra.report.core.body.style.StylePoi;

import org.jetbrains.annotations.NotNull;

/**
 * Consumes {@link StylePoi} over {@code S}.
 */
@FunctionalInterface
public interface StyleConsumer<S> {

    /**
     * Consume style over the {@code S}.
     *
     * @param bodyStyle Style to accept.
     * @param target    Target.
     */
    void accept(@NotNull StylePoi bodyStyle, @NotNull S target);

}
