/*
 * Holds shared template constants: the placeholder mark format and two lookup maps, built once at
 * class load, that turn a 1-based index into a one-letter label.
 */
package by.torretra.report.core;

import java.util.HashMap;
import java.util.Map;

public class PoiCoreConsts {

    /**
     * Формат метки в шаблоне
     */
    public static final String SIGN = "#{%s}";

    public static final String BODY_TAG = "body";

    /**
     * Keys 1 to 32 map to the Cyrillic lowercase letters U+0430 to U+044F, so 1 gives "а" and 32
     * gives "я"; the English map does the same for 1 to 26 with "a" to "z", and any other key
     * returns null.
     */
    public static Map<Integer, String> rowRusLabels = _createRowRusLabels();

    public static Map<Integer, String> rowEngLabels = _createRowEngLabels();


    private static Map<Integer, String> _createRowRusLabels() {
        Map<Integer, String> map = new HashMap<>();
        char ch, chars[];
        int index = 1;
        for (ch = 0x0430; ch <= 0x044F; ch++) {
            chars = new char[]{ch};
            map.put(index++, new String(chars));
        }
        return map;
    }

    private static Map<Integer, String> _createRowEngLabels() {
        Map<Integer, String> map = new HashMap<>();
        char ch, chars[];
        int index = 1;
        for (ch = 0x0061; ch <= 0x007A; ch++) {
            chars = new char[]{ch};
            map.put(index++, new String(chars));
        }
        return map;
    }

}
