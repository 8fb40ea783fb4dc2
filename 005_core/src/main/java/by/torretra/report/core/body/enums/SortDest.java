/*
 * Sort direction, ascending or descending, each pairing a display label from value() with an icon
 * resource path from image().
 */
package by.torretra.report.core.body.enums;

public enum SortDest {

    ASC("По возрастанию", "/images/16/view-sort-ascending.png"),
    DESC("По убыванию", "/images/16/view-sort-descending.png");

    private final String value;
    private final String image;

    SortDest(final String value, final String image) {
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
