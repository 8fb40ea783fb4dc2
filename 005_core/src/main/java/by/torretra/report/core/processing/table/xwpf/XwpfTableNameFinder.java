/*
 * Reads a table's name from its text. Cells are scanned row by row, left to right, and the second
 * group of the first TABLE_FINDER match in a cell's text is returned. Returns "" when no cell
 * matches.
 */
package by.torretra.report.core.processing.table.xwpf;

import by.torretra.report.core.processing.table.TableNameFinder;

import java.util.regex.Matcher;

import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableCell;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;
import org.jetbrains.annotations.NotNull;

class XwpfTableNameFinder implements TableNameFinder<XWPFTable> {
    @Override
    public String findTableName(@NotNull XWPFTable docTable) {
        for (XWPFTableRow row : docTable.getRows()) {
            for (XWPFTableCell cell : row.getTableCells()) {
                Matcher tbl = TABLE_FINDER.matcher(cell.getText());
                if (tbl.find()) {
                    // Earlier rows and cells win, so later name markers are ignored.
                    return tbl.group(2);
                }
            }
        }

        return "";
    }
}
