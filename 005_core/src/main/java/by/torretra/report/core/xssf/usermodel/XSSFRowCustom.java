/*
 * Builds an XSSF row object around an existing CTRow bean of a sheet, adding no behavior of its
 * own.
 */
package by.torretra.report.core.xssf.usermodel;

import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTRow;

// Makes the XSSFRow(CTRow, XSSFSheet) constructor available publicly
public class XSSFRowCustom extends XSSFRow {
    public XSSFRowCustom(CTRow row, XSSFSheet sheet) {
        super(row, sheet);
    }
}
