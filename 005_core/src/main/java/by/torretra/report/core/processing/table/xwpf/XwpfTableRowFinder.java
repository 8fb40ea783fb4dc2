/*
 * Finds the first copied row whose cells contain a placeholder. Rows are scanned in list order,
 * and within a row each cell's paragraphs are searched with XWPFSearch.getTextFragment.
 */
package by.torretra.report.core.processing.table.xwpf;

import by.torretra.report.core.processing.table.RowCopy;
import by.torretra.report.core.processing.table.TableRowFinder;
import by.torretra.report.core.xwpf.XWPFSearch;

import java.util.List;

import org.apache.poi.xwpf.usermodel.TextSegment;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFTableCell;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;

/**
 * The type Xwpf table row finder.
 */
public class XwpfTableRowFinder implements TableRowFinder<RowCopy<XWPFTableRow>> {
    @Override
    public RowCopy<XWPFTableRow> rowForName(List<RowCopy<XWPFTableRow>> rows, String placeholderName) {
        for (RowCopy<XWPFTableRow> row : rows) {
            for (XWPFTableCell docCell : row.row().getTableCells()) {
                for (XWPFParagraph paragraph : docCell.getParagraphs()) {
                    TextSegment found = XWPFSearch.getTextFragment(placeholderName, paragraph);
                    // The first hit wins, so a placeholder appearing in several rows resolves to
                    // the earliest row in the list.
                    if (found != null) {
                        return row;
                    }
                }
            }
        }
        // Null means no paragraph of any row held the placeholder, which is also the result for an
        // empty list.
        return null;
    }
}
