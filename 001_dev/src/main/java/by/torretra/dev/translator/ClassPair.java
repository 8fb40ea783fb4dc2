/*
 * Key for a converter registration, made of a source class and a target class and compared by
 * value through the Lombok-generated equals and hashCode. compare tests one pair against a
 * requested conversion under a matching mode, and find picks a pair using the strictest mode that
 * matches.
 */
package by.torretra.dev.translator;

import java.util.List;
import java.util.Optional;

import lombok.EqualsAndHashCode;

@EqualsAndHashCode
class ClassPair {
    final Class<?> from;
    final Class<?> to;

    ClassPair(Class<?> from, Class<?> to) {
        this.from = from;
        this.to = to;
    }

    enum CompareBounds {
        NO_ASSIGN, TO_ASSIGN, FROM_ASSIGN, BOTH_ASSIGN
    }

    /**
     * BOTH_ASSIGN accepts a registered source that is a supertype of the requested source and a
     * registered target that is a subtype of the requested target; the other modes require
     * equality on one or both sides.
     */
    static boolean compare(Class<?> from, Class<?> to, ClassPair pair, CompareBounds bounds) {
        switch (bounds) {
            case BOTH_ASSIGN:
                return pair.from.isAssignableFrom(from) && to.isAssignableFrom(pair.to);
            case NO_ASSIGN:
                return pair.from.equals(from) && pair.to.equals(to);
            case TO_ASSIGN:
                return pair.from.equals(from) && to.isAssignableFrom(pair.to);
            case FROM_ASSIGN:
                return pair.from.isAssignableFrom(from) && pair.to.equals(to);
            default:
                return false;
        }
    }

    /**
     * The modes run from strictest to widest. For Integer to Number with the pairs Number→Integer
     * and Integer→Integer, TO_ASSIGN picks Integer→Integer.
     */
    static Optional<ClassPair> find(Class<?> from, Class<?> to, List<ClassPair> pairs) {
        Optional<ClassPair> pairWrap;
        pairWrap = find(from, to, pairs, CompareBounds.NO_ASSIGN);
        if (pairWrap.isPresent()) return pairWrap;
        pairWrap = find(from, to, pairs, CompareBounds.TO_ASSIGN);
        if (pairWrap.isPresent()) return pairWrap;
        pairWrap = find(from, to, pairs, CompareBounds.FROM_ASSIGN);
        if (pairWrap.isPresent()) return pairWrap;
        return find(from, to, pairs, CompareBounds.BOTH_ASSIGN);
    }

    static Optional<ClassPair> find(Class<?> from, Class<?> to, List<ClassPair> pairs, CompareBounds bounds) {
        return pairs.stream()
                .filter(pair -> compare(from, to, pair, bounds))
                .findFirst();
    }
}
