/*
 * Finds a sheet table's name by scanning its rows, and the cells of each row, in order. Each cell
 * is read as text, and the second group of the first TABLE_FINDER match is returned; if nothing
 * matches anywhere, the result is an empty string.
 */
package by.torretra.report.core.processing.table.xssf;

import by.torretra.report.core.processing.table.TableNameFinder;
import by.torretra.report.core.xssf.XSSFTable;
import by.torretra.report.core.xssf.XssfCellUtils;

import java.util.regex.Matcher;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.jetbrains.annotations.NotNull;

public class XssfTableNameFinder implements TableNameFinder<XSSFTable> {
    @Override
    public String findTableName(@NotNull XSSFTable docTable) {
        for (XSSFRow r : docTable.getRows()) {
            for (Cell cell : r) {
                String cellText = XssfCellUtils.getStringValue(cell);
                Matcher tbl = TABLE_FINDER.matcher(cellText);
                if (tbl.find()) {
                    return tbl.group(2);
                }
            }
        }
        return "";
    }


}
