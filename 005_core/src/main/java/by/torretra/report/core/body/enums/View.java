/*
 * Two-valued direction flag, IN or OUT, each pairing a display label from value() with an icon
 * resource path from image().
 */
package by.torretra.report.core.body.enums;

public enum View {

    IN("Входной", "/images/16/door-in.png"),
    OUT("Выходной", "/images/16/door-out.png");

    private final String value;
    private final String image;

    View(final String value, final String image) {
        this.value = value;
        this.image = image;
    }

    public String value() {
        return value;
    }

    public String image() {
        return image;
    }
}
