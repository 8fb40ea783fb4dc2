/*
 * Enumerates the two ways a binding can get its value, each with a display label from value().
 */
package by.torretra.report.core.body.enums;

public enum BindingType {

    IN_PARAM("С входным параметров отчета"),
    CURSOR_FIELD("С полем курсора другого DataSet");

    private final String value;

    BindingType(final String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
