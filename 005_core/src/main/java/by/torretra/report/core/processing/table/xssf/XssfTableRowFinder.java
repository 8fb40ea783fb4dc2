/*
 * Locates, among copied XSSF rows, the first row whose cells hold a table placeholder with the
 * given name. Only the part after the first dot is compared.
 */
package by.torretra.report.core.processing.table.xssf;

import by.torretra.report.core.processing.placeholder.finder.PlaceholderFinder;
import by.torretra.report.core.processing.placeholder.finder.TablePlaceholderFinder;
import by.torretra.report.core.processing.table.RowCopy;
import by.torretra.report.core.processing.table.TableRowFinder;
import by.torretra.report.core.xssf.XssfCellUtils;

import java.util.List;

import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;

public class XssfTableRowFinder implements TableRowFinder<RowCopy<XSSFRow>> {
    private final PlaceholderFinder placeholderFinder = new TablePlaceholderFinder();

    @Override
    public RowCopy<XSSFRow> rowForName(List<RowCopy<XSSFRow>> rows, String placeholderName) {
        for (RowCopy<XSSFRow> row : rows) {
            // getLastCellNum is one past the last cell, so the bound is exclusive. A row with no
            // cells gives -1 for both ends and is skipped.
            for (int i = row.row().getFirstCellNum(); i < row.row().getLastCellNum(); i++) {
                XSSFCell cell = row.row().getCell(i);
                // A gap between defined cells is null and reads as "", a numeric cell as its
                // shown text.
                List<String> placeholders = placeholderFinder.findAll(XssfCellUtils.getStringValue(cell))
                        .stream()
                        .map(s -> {
                            // A found string such as ORDERS.SUM gives SUM, so a row matches on the
                            // field name whatever table prefix comes before it.
                            String[] parts = s.split("\\.");
                            return parts[1];
                        })
                        .toList();

                if (placeholders.contains(placeholderName)) {
                    return row;
                }

            }
        }
        // The result is null, not an empty value, when no row mentions the name.
        return null;
    }
}
