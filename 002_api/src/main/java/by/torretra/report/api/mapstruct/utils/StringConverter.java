/*
 * Null-safe conversions to strings for query data: a null String or Number becomes an empty
 * string, and a null Boolean becomes "false".
 */
package by.torretra.report.api.mapstruct.utils;

import org.apache.commons.lang3.StringUtils;

/**
 * Утилита преобразования некоторых типов данных к виду, необходимому для
 * формирования данных из SQL-запросов.
 */
public class StringConverter {

    public static String toString(final String value) {
        return value != null ? value : "";
    }

    public static String toString(final Boolean value) {
        return value != null ? value.toString() : Boolean.FALSE.toString();
    }

    public static String toString(final Number value) {
        return value != null ? value.toString() : "";
    }

    /**
     * Blank or unparseable text yields null instead of an exception; " 7" is not blank, but
     * parseInt rejects the spaces, so it also gives null.
     */
    public static Integer toInteger(final String value) {
        try {
            return StringUtils.isNotBlank(value) ? Integer.parseInt(value) : null;
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    private StringConverter() {
    }
}
