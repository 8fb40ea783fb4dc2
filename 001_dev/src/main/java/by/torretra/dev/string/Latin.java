/*
 * Replaces uppercase Cyrillic letters with the Latin letters of the same shape and leaves every
 * other character unchanged, including lowercase letters; the map is built once when the class
 * loads.
 */
package by.torretra.dev.string;

import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.util.Strings;

/**
 * Cyrillic to English lexeme translator
 */
public class Latin {

    private static final Map<Character, Character> charMap;

    static {
        String eng = "ABEKMHOPCTX";
        String rus = "АВЕКМНОРСТХ";
        char[] arrEng = eng.toCharArray();
        char[] arrRus = rus.toCharArray();
        charMap = new HashMap<>();
        // The two strings are paired by position, so they must keep the same length and order.
        for (int i = 0; i < eng.length(); i++) {
            charMap.put(arrRus[i], arrEng[i]);
        }
    }

    public static String convert2Latin(String str) {
        // Null, empty or whitespace-only input returns an empty string.
        if (Strings.isBlank(str)) return "";
        char[] strEng = str.toCharArray();
        for (int i = 0; i < strEng.length; i++) {
            if (charMap.containsKey(strEng[i])) strEng[i] = charMap.get(strEng[i]);
        }
        return new String(strEng);
    }
}
