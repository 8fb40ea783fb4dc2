/*
 * Four named colours with no fields or behaviour.
 */
package by.torretra.report.core.utils;

@SuppressWarnings("unused")
public enum Color {

    BLUE,
    BLACK,
    RED,
    GREEN,;
}
