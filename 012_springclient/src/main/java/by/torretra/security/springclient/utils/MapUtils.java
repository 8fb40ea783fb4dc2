/*
 * Static helper that reads map values as text; a null map throws NullPointerException.
 */
package by.torretra.security.springclient.utils;

import java.util.Map;

public class MapUtils {

    /**
     * Returns the value under the key as text (a number gives its decimal form), or null when the
     * key is absent or holds null.
     */
    public static String getStringValue(Map<?, ?> map, String key) {
        Object value = map.get(key);
        return value == null ? null : value.toString();
    }

    private MapUtils() {
    }
}
