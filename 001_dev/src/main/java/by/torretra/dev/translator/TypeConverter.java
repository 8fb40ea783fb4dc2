/*
 * Converts one value; the translator calls it only with a non-null source.
 */
package by.torretra.dev.translator;

import org.jetbrains.annotations.NotNull;

public interface TypeConverter<ClassFrom, ClassTo> {
    ClassTo convert(@NotNull ClassFrom source);
}
