/*
 * Decides which value is stored when the source value's type is assignable to the target property.
 */
package by.torretra.dev.translator;

public interface CopyHandler {
    <T> T copy(UniversalTranslator translator, T source, T target);
}
