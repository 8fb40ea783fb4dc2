/*
 * Lists the kinds of data set source, each carrying a display label from value(); REST_FULL uses
 * its own name as the label.
 */
package by.torretra.report.core.body.enums;

public enum DataSetType {

    SQL("SQL-запрос"),
    STORED_PROCEDURE("Хранимая процедура"),
    IN_PARAM("Входной параметр"),
    XML("XML"),
    REST_FULL("REST_FULL");

    private final String value;

    DataSetType(final String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
