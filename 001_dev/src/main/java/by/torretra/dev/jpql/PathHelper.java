/*
 * Derives JPQL aliases from lowercased simple class names; for example, attribute "city" declared
 * on Address gives "address.city".
 */
package by.torretra.dev.jpql;

import javax.persistence.metamodel.Attribute;
import javax.persistence.metamodel.ListAttribute;

import org.jetbrains.annotations.NotNull;

class PathHelper {

    static String getFullName(@NotNull Attribute attribute) {
        String alias = attribute.getDeclaringType().getJavaType().getSimpleName().toLowerCase();
        String fieldStr = attribute.getName();
        return alias + "." + fieldStr;
    }

    static String getAlias(@NotNull Class clazz) {
        return clazz.getSimpleName().toLowerCase();
    }

    /**
     * Uses the list's bindable Java type, that is its element class, lowercased.
     */
    static String getJoinAlias(@NotNull ListAttribute fieldToJoin) {
        return fieldToJoin.getBindableJavaType().getSimpleName().toLowerCase();
    }
}
