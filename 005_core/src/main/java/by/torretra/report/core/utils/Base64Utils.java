/*
 * Turns a value into raw bytes: byte arrays pass through unchanged, strings are Base64-decoded,
 * and any other value, null included, gives an empty array.
 */
package by.torretra.report.core.utils;

import by.torretra.report.exception.Base64FormatException;

import java.util.Base64;

import org.jetbrains.annotations.NotNull;

public class Base64Utils {

    public static byte @NotNull [] decode(Object value) throws Base64FormatException {
        if (value instanceof byte[] bytes) {
            return bytes;
        } else if (value instanceof String s) {
            byte[] result;
            try {
                // Only the text after the first comma is decoded, so a "data:...;base64," prefix
                // is dropped; with no comma indexOf gives -1 and the whole string is decoded.
                result = Base64.getDecoder().decode(s.substring(s.indexOf(",") + 1));
            } catch (Exception e) {
                throw new Base64FormatException(e.getLocalizedMessage(), e);
            }
            return result;
        } else {
            return new byte[0];
        }
    }

    private Base64Utils() {
    }
}
