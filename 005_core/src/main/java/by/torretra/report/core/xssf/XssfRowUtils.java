/*
 * Inserts a copy of a template row at startRow by shifting later rows down one, copying the
 * template there and wrapping the new row in a RowCopy with the template's uuid, row property and
 * cell ranges.
 */
package by.torretra.report.core.xssf;

import by.torretra.report.core.processing.table.RowCopy;

import java.util.Collections;

import org.apache.poi.ss.usermodel.CellCopyPolicy;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;

public class XssfRowUtils {
    public static RowCopy<XSSFRow> insertRow(XSSFSheet sheet, RowCopy<? extends Row> row, int startRow) {
        CellCopyPolicy cl = new CellCopyPolicy.Builder().build();
        int endRow;

        // E.g. with last row 10 and startRow 4, rows 4..10 move to 5..11.
        if (startRow >= sheet.getLastRowNum()) {
            endRow = startRow + 1;
        } else {
            endRow = sheet.getLastRowNum();
        }

        sheet.shiftRows(startRow, endRow, 1);

        sheet.copyRows(Collections.singletonList(row.row()), startRow, cl);

        XSSFRow xssfRow = sheet.getRow(startRow);

        return new RowCopy<XSSFRow>(row.uuid(), xssfRow, row.rowProperty(), row.cellRanges());
    }
}
