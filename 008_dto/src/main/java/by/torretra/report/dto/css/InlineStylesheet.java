/*
 * Lists three Quill stylesheet versions, each carrying a path-like value and a class-name prefix.
 */
package by.torretra.report.dto.css;

public enum InlineStylesheet {

    QUILL_1_3_5("quill/1.3.5", "ql-"),
    QUILL_1_3_6("quill/1.3.6", "ql-"),
    QUILL_1_3_7("quill/1.3.7", "ql-");

    private final String value;
    /**
     * All three constants pass the same "ql-" prefix.
     */
    private final String prefix;

    InlineStylesheet(final String value, final String prefix) {
        this.value = value;
        this.prefix = prefix;
    }

    public String getValue() {
        return this.value;
    }

    public String getPrefix() {
        return this.prefix;
    }
}
