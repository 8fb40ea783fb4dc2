package by.torretra.report.core.processing.style;

import by.torretra.report.core.body.style.StyleGroup;
import by.torretra.report.core.jexl.JEXL;

import org.jetbrains.annotations.NotNull;

/**
 * Consumes {@link StyleGroup} over specific {@link T}.
 */
@FunctionalInterface
public interface StyleGroupSpecificConsumer<T> {

    /**
     * Consume style group over specific the {@link T}.
     *
     * @param bodyStyleGroup Style group to accept.
     * @param target         Target.
     */
    void accept(@NotNull StyleGroup bodyStyleGroup, @NotNull T target, @NotNull JEXL validator);

}
