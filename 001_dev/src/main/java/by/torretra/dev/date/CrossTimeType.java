/*
 * Labels how one date range relates to another, as decided in TDateUtils.
 */
package by.torretra.dev.date;

public enum CrossTimeType {
    CROSS_LEFT,
    CROSS_RIGHT,
    CROSS_IN,
    CROSS_OUT,
    CROSS_NONE,
    CROSS_EQUAL
}
