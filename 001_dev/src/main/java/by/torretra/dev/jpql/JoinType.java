/*
 * Join kinds whose constant names JPQLBuilder writes before 'join'.
 */
package by.torretra.dev.jpql;

public enum JoinType {
    INNER, LEFT, RIGHT, CROSS
}
