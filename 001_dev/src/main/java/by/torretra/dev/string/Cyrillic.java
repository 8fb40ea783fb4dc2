/*
 * Replaces uppercase Latin letters with the Cyrillic letters of the same shape and leaves every
 * other character unchanged, including lowercase letters; the map is built once when the class
 * loads.
 */
package by.torretra.dev.string;

import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.util.Strings;

/**
 * English to Cyrillic lexeme translator
 */
public class Cyrillic {

    private static final Map<Character, Character> charMap;

    static {
        String eng = "ABEKMHOPCTX";
        String rus = "АВЕКМНОРСТХ";
        char[] arrEng = eng.toCharArray();
        char[] arrRus = rus.toCharArray();
        charMap = new HashMap<>();
        // The two strings are paired by position, so they must keep the same length and order.
        for (int i = 0; i < eng.length(); i++) {
            charMap.put(arrEng[i], arrRus[i]);
        }
    }

    public static String convert2Cyrillic(String str) {
        // Null, empty or whitespace-only input returns an empty string.
        if (Strings.isBlank(str)) return "";
        char[] strRus = str.toCharArray();
        for (int i = 0; i < strRus.length; i++) {
            if (charMap.containsKey(strRus[i])) strRus[i] = charMap.get(strRus[i]);
        }
        return new String(strRus);
    }
}
