/*
 * Contract for validating an entity before saving: returns error messages, empty when valid.
 */
package by.torretra.report.core.body.processing.checker;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface Checker<EntityClass> {

    List<String> checkBeforeSavingAndGetErrList(@NotNull EntityClass entity2check);
}
