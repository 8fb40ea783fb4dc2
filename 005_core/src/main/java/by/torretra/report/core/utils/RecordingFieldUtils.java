/*
 * Tells whether a recording field's value, as text, is zero: "0", or "0" followed by a dot and one
 * or more zeros such as "0.00". A null value counts as not zero, and "0." or "-0" do not match.
 */
package by.torretra.report.core.utils;

import by.torretra.report.core.recording.RecordingField;

import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

public class RecordingFieldUtils {

    public static boolean isZeroValue(@NotNull RecordingField field) {
        if (field.getValue() == null) {
            return false;
        }

        Pattern pattern = Pattern.compile("^0(\\.0+)?$");
        return pattern.matcher(field.getValue().toString()).find();
    }

    private RecordingFieldUtils() {
    }
}
