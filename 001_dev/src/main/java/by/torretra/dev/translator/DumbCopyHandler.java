/*
 * Returns the source value itself, so the target shares that reference.
 */
package by.torretra.dev.translator;

public class DumbCopyHandler implements CopyHandler {

    @Override
    public <T> T copy(UniversalTranslator translator, T source, T target) {
        return source;
    }
}
