/*
 * Holds converters keyed by source and target class. A lookup also accepts a registered source
 * that is a supertype of the requested one and a registered target that is a subtype of the
 * requested one. Registering the same pair again replaces its converter.
 */
package by.torretra.dev.translator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

public class ConvertersStorage {

    private final Map<ClassPair, TypeConverter<?, ?>> storage = new HashMap<>();

    public void put(Class<?> from, Class<?> to, TypeConverter<?, ?> converter) {
        storage.put(new ClassPair(from, to), converter);
    }

    public Optional<TypeConverter> get(Class<?> from, Class<?> to) {
        List<ClassPair> applicablePairs = storage.keySet().stream()
                .filter(pair -> pair.from.isAssignableFrom(from))
                .filter(pair -> to.isAssignableFrom(pair.to))
                .collect(Collectors.toList());
        if (applicablePairs.size() == 1) {
            return Optional.of(storage.get(applicablePairs.get(0)));
        } else if (applicablePairs.size() > 1) {
            // Every candidate has already passed the widest test, so find always returns one and
            // prefers exact matches.
            Optional<ClassPair> pairWrap = ClassPair.find(from, to, applicablePairs);
            if (pairWrap.isPresent()) return Optional.of(storage.get(pairWrap.get()));
        }
        return Optional.empty();
    }

    public void putAll(ConvertersStorage inpStorage) {
        storage.putAll(inpStorage.storage);
    }
}
