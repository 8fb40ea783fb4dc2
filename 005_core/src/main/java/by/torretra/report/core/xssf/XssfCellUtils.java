/*
 * Static helpers over Apache POI cells: reading a cell as the text a user would see, testing that
 * text for a substring, and emptying a cell. The class holds no state and cannot be instantiated.
 */
package by.torretra.report.core.xssf;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.xssf.usermodel.XSSFCell;

public class XssfCellUtils {

    /**
     * The cell's value as shown text; a missing cell gives an empty string.
     */
    public static String getStringValue(Cell cell) {
        return new DataFormatter().formatCellValue(cell);
    }

    /**
     * The cell's text when it contains findText, otherwise null.
     */
    public static String findInCell(XSSFCell cell, String findText) {
        String cellText = getStringValue(cell);
        // The search runs on the formatted text, so a numeric cell matches by its displayed
        // digits. An empty findText matches every cell, a missing one included.
        return cellText.contains(findText) ? cellText : null;
    }

    /**
     * Removes the cell's value; its style stays.
     */
    public static void clearCell(XSSFCell cell) {
        cell.setBlank();
    }

    private XssfCellUtils() {
    }
}
