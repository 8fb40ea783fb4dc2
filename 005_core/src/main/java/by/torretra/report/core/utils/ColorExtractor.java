/*
 * Reduces a colour string to bare hex digits, stripping a "0x" or "#" prefix, and returns an empty
 * string when the rest is not hex.
 */
package by.torretra.report.core.utils;

import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class ColorExtractor {
    public String extractRGB(String color) {
        if (StringUtils.isBlank(color)) return color;

        String col = color;
        if (color.startsWith("0x") && color.length() == 10) {
            // Ten-character "0x" input keeps only six digits, so "0x11223344" becomes "112233".
            col = color.substring(2, 8);
        }

        if (color.startsWith("#") && color.length() == 7) {
            col = color.substring(1);
        }

        Pattern hexPattern = Pattern.compile("\\p{XDigit}*", Pattern.UNICODE_CHARACTER_CLASS);
        if (hexPattern.matcher(col).matches()) return col;

        return "";
    }
}
