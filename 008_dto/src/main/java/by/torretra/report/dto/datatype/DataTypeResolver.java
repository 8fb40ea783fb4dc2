/*
 * Guesses a cell's data type from its text, testing numeric form first, then boolean, and
 * otherwise VARCHAR.
 */
package by.torretra.report.dto.datatype;

import java.util.regex.Pattern;

public class DataTypeResolver {

    public static DataType resolve(String value) {
        if (value == null || value.isBlank()) {
            return DataType.VARCHAR;
        }
        if (isFloat(value)) {
            return DataType.NUMERIC;
        } else if (isBoolean(value)) {
            return DataType.BOOLEAN;
        } else {
            return DataType.VARCHAR;
        }
    }

    /**
     * Unsigned digits with at most one dot: "12", "3.5" and ".5" match; "-1" and "1e3" do not.
     */
    private static boolean isFloat(String value) {
        return isMatch(value, "^\\d*\\.?\\d*$");
    }

    private static boolean isBoolean(String value) {
        // Case-sensitive, so "True" stays VARCHAR.
        return isMatch(value, "^(true|false)$");
    }

    /**
     * The anchors in each pattern make find test the whole string.
     */
    private static boolean isMatch(String value, String regex) {
        Pattern pattern = Pattern.compile(regex);
        return pattern.matcher(value).find();
    }

    private DataTypeResolver() {}

}
