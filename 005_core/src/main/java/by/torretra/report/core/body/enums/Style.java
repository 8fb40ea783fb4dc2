/*
 * Names style attributes; toString gives the constant's name, except NULL, which prints as an
 * empty string.
 */
package by.torretra.report.core.body.enums;

public enum Style {

    NULL,
    BOLD,
    ITALIC,
    FONT_SIZE,
    FONT,
    @Deprecated
    COLOR,
    FONT_COLOR,
    FILL_COLOR,
    STRIKE,
    UNDERLINE;

    @Override
    public String toString() {
        return NULL.equals(this) ? "" : name();
    }
}
