/*
 * Holds a sheet together with a list of its rows so both can be passed as one value; both
 * references are stored and returned as given.
 */
package by.torretra.report.core.xssf;

import java.util.List;

import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;

public final class XSSFTable {
    private final XSSFSheet sheet;
    private final List<XSSFRow> rows;

    public XSSFTable(XSSFSheet sheet, List<XSSFRow> rows) {
        this.sheet = sheet;
        this.rows = rows;
    }

    public XSSFSheet getSheet() {
        return sheet;
    }

    public List<XSSFRow> getRows() {
        return rows;
    }
}
