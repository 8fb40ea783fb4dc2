/*
 * Removes a POI table from a Word document wherever it sits. The body search covers top-level body
 * elements first, then tables nested inside the cells of body tables. Every header and every
 * footer is also asked to remove it. The three steps always run in turn, whatever the earlier ones
 * found.
 */
package by.torretra.report.core.processing.table.xwpf;

import by.torretra.report.core.processing.table.TableDeleter;

import java.util.List;
import java.util.Optional;

import org.apache.poi.xwpf.usermodel.IBodyElement;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFFooter;
import org.apache.poi.xwpf.usermodel.XWPFHeader;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableCell;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;
import org.jetbrains.annotations.NotNull;

class XwpfTableDeleter implements TableDeleter<XWPFTable> {
    private final XWPFDocument document;

    XwpfTableDeleter(@NotNull XWPFDocument document) {
        this.document = document;
    }

    @Override
    public void deleteDocTable(@NotNull XWPFTable table2delete) {
        // Header and footer removal still run after a body deletion.
        tryDeleteFromBody(table2delete);
        tryDeleteFromHeader(table2delete);
        tryDeleteFromFooter(table2delete);
    }

    void tryDeleteFromHeader(@NotNull XWPFTable table2delete) {
        for (XWPFHeader xwpfHeader : document.getHeaderList()) {
            xwpfHeader.removeTable(table2delete);
        }
    }

    void tryDeleteFromFooter(@NotNull XWPFTable table2delete) {
        for (XWPFFooter xwpfFooter : document.getFooterList()) {
            xwpfFooter.removeTable(table2delete);
        }
    }

    void tryDeleteFromBody(@NotNull XWPFTable docTable) {
        // Compares with equals against each body element.
        int position = determineTablePosition(docTable, document.getBodyElements());

        // Поиск таблицы по `позиции в теле документа`
        if (position != -1) {
            // Removes by index among the document's body elements.
            document.removeBodyElement(position);
            return;
        }

        // Поиск по внутренним таблицам
        for (XWPFTable table : document.getTables()) {
            if (deleteInnerTable(table, docTable)) {
                return;
            }
        }
    }

    /**
     * Returns the index of the first element equal to the table, or -1 when none is.
     */
    int determineTablePosition(@NotNull XWPFTable table, @NotNull List<IBodyElement> elements) {
        int position = -1;

        for (int i = 0; i < elements.size(); i++) {
            if (elements.get(i).equals(table)) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Scans rows for a cell whose own body elements include the table. The whole cell is removed,
     * not only the table, and the row goes too once it has no cells. Otherwise the search recurses
     * into each cell's nested tables. Returns true at the first deletion, so at most one place is
     * changed.
     */
    boolean deleteInnerTable(XWPFTable sourceTable, XWPFTable table2delete) {
        // Поиск в строках основной таблицы
        for (XWPFTableRow row : sourceTable.getRows()) {

            // Поиск по ячейкам
            Optional<XWPFTableCell> tableCellOptional = row.getTableCells().stream()
                    .filter(xwpfTableCell -> determineTablePosition(table2delete, xwpfTableCell.getBodyElements()) != -1)
                    .findFirst();

            // Если ячейка найдена удаляем
            if (tableCellOptional.isPresent()) {
                XWPFTableCell cell = tableCellOptional.get();
                int cellIndex = row.getTableCells().indexOf(cell);

                row.removeCell(cellIndex);

                //Удаляем строку если ячейки в строке кончились
                int rowIndex = sourceTable.getRows().indexOf(row);
                if (row.getTableCells().isEmpty()) {
                    sourceTable.removeRow(rowIndex);
                }

                return true;
            } else {
                for (XWPFTableCell cell : row.getTableCells()) {
                    for (XWPFTable table : cell.getTables()) {
                        if (deleteInnerTable(table, table2delete)) {
                            return true;
                        }
                    }
                }

            }
        }

        return false;
    }
}
