/*
 * Guesses a DataType from a sample value, for example a string read as text. Only String input is
 * inspected. Null, blank and non-string values all fall back to VARCHAR.
 */
package by.torretra.report.core.body.enums;

import java.util.regex.Pattern;

public class DataTypeResolver {

    public static DataType resolve(final Object value) {
        if (value == null) {
            return DataType.VARCHAR;
        } else if (value instanceof String strValue) {
            if (strValue.isBlank()) {
                return DataType.VARCHAR;
            } else if (isFloat(strValue)) {
                return DataType.NUMERIC;
            } else if (isBoolean(strValue)) {
                return DataType.BOOLEAN;
            }
        }
        return DataType.VARCHAR;
    }

    private static boolean isFloat(final String value) {
        return isMatch(value, "^-?(\\d+\\.?\\d*|\\.\\d+)$");
    }

    private static boolean isBoolean(final String value) {
        return isMatch(value, "^(true|false)$");
    }

    private static boolean isMatch(final String value, final String regex) {
        // The pattern is recompiled on every call; the ^ and $ anchors make find() test the whole
        // string.
        Pattern pattern = Pattern.compile(regex);
        return pattern.matcher(value).find();
    }

    private DataTypeResolver() {
    }
}
