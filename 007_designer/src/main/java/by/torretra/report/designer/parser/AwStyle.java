/*
 * Pairs the inline style text that marks a primary header or footer with a CSS class name for that
 * region. HEADER and FOOTER are the only constants.
 */
package by.torretra.report.designer.parser;

public enum AwStyle {

    HEADER("-aw-headerfooter-type:header-primary;", "rd-document-header"),
    FOOTER("-aw-headerfooter-type:footer-primary;", "rd-document-footer");

    private final String awStyle;
    private final String rdStyleClass;

    AwStyle(String awStyle, String rdStyleClass) {
        this.awStyle = awStyle;
        this.rdStyleClass = rdStyleClass;
    }

    public String getAwStyle() {
        return awStyle;
    }

    public String getRdStyleClass() {
        return rdStyleClass;
    }
}
