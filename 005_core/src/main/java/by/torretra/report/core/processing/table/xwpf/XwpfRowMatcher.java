/*
 * Links a POI row to a body Row description through its cells. match compares every source cell
 * with every candidate cell via XwpfCellMatcher. find returns the first row of bodyTable.getRows()
 * that matches.
 */
package by.torretra.report.core.processing.table.xwpf;

import by.torretra.report.core.body.Cell;
import by.torretra.report.core.body.Row;
import by.torretra.report.core.body.Table;
import by.torretra.report.core.processing.table.CellMatcher;
import by.torretra.report.core.processing.table.RowMatcher;

import java.util.Optional;

import org.apache.poi.xwpf.usermodel.XWPFTableCell;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;
import org.jetbrains.annotations.NotNull;

/**
 * Ищет строку, содержащую хотя бы одну ячейку, совпадающую с ячейкой исходной строки
 */
class XwpfRowMatcher implements RowMatcher<XWPFTableRow> {
    private final CellMatcher<XWPFTableCell> cellMatcher = new XwpfCellMatcher();

    @Override
    public boolean match(@NotNull XWPFTableRow sourceRow, @NotNull Row candidate, @NotNull Table bodyTable) {
        // Stops at the first matching pair. A source row with no cells, or a candidate with no
        // cells, gives false.
        for (XWPFTableCell xwpfTableCell : sourceRow.getTableCells()) {
            for (Cell cell : candidate.getCells()) {
                if (cellMatcher.match(xwpfTableCell, cell, bodyTable)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public Optional<Row> find(@NotNull XWPFTableRow sourceRow, @NotNull Table bodyTable) {
        // When several rows match, the earliest in the list wins.
        for (Row row : bodyTable.getRows()) {
            if (match(sourceRow, row, bodyTable)) {
                return Optional.of(row);
            }
        }
        return Optional.empty();
    }
}
