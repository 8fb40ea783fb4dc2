/*
 * Joins an array of BigDecimal values into one string separated by ", ", so [1, 2, 3] becomes "1,
 * 2, 3"; a null or empty array gives "".
 */
package by.torretra.dev;

import java.math.BigDecimal;

public class CommonUtils {

    public static String toIdStr(BigDecimal[] array) {
        if (array == null || array.length == 0) return "";

        String strId = "";
        int size = array.length;
        for (int i = 0; i < size - 1; i++) {
            strId = strId + array[i] + ", ";
        }
        strId += array[size - 1];

        return strId;
    }
}
