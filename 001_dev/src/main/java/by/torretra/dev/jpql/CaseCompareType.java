/*
 * Modes passed as varargs to the like overloads of Operation.
 */
package by.torretra.dev.jpql;

public enum CaseCompareType {
    NORMAL,
    UPPER,
    TRIM,
}
