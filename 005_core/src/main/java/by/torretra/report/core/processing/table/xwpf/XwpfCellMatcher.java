/*
 * Matches a Word table cell to a body-table cell by its text. All paragraph texts are joined
 * without separators and passed to a StringCellMatcher that uses table placeholder syntax. find
 * walks the body table's rows and cells in order and returns the first match.
 */
package by.torretra.report.core.processing.table.xwpf;

import by.torretra.report.core.body.Cell;
import by.torretra.report.core.body.Row;
import by.torretra.report.core.body.Table;
import by.torretra.report.core.processing.placeholder.finder.TablePlaceholderFinder;
import by.torretra.report.core.processing.table.CellMatcher;
import by.torretra.report.core.processing.table.StringCellMatcher;

import java.util.Optional;

import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFTableCell;
import org.jetbrains.annotations.NotNull;

class XwpfCellMatcher implements CellMatcher<XWPFTableCell> {

    private final StringCellMatcher stringCellMatcher =
            new StringCellMatcher(new TablePlaceholderFinder());

    @Override
    public boolean match(@NotNull XWPFTableCell sourceCell, @NotNull Cell candidate,
                         @NotNull Table bodyTable) {
        // No separator is added, so a placeholder split across two paragraphs still reads as one
        // string.
        StringBuilder builder = new StringBuilder();
        for (XWPFParagraph p : sourceCell.getParagraphs()) {
            builder.append(p.getText());
        }
        String cellValue = builder.toString();
        return stringCellMatcher.match(cellValue, candidate, bodyTable);
    }

    @Override
    public Optional<Cell> find(@NotNull XWPFTableCell sourceCell, @NotNull Table bodyTable) {
        // The result is empty when no cell in any row matches.
        for (Row row : bodyTable.getRows()) {
            for (Cell cell : row.getCells()) {
                if (match(sourceCell, cell, bodyTable)) {
                    return Optional.of(cell);
                }
            }
        }
        return Optional.empty();
    }
}
