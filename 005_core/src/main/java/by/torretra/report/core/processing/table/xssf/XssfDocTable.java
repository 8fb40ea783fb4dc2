/*
 * Adapts an XSSFTable to the generic DocTable view used by the shared table processors. table()
 * hands back the wrapped table and rows() passes through its getRows(). cellIterator walks a row's
 * cells through XssfCellIterator. The only state is the wrapped table, fixed at construction.
 */
package by.torretra.report.core.processing.table.xssf;

import by.torretra.report.core.processing.table.DocTable;
import by.torretra.report.core.xssf.XSSFTable;

import java.util.Iterator;
import java.util.List;

import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.jetbrains.annotations.NotNull;

/**
 * <p>Класс-обертка над XssfTable.</p>
 */
class XssfDocTable implements DocTable<XSSFTable, XSSFRow, XSSFCell> {

    private final XSSFTable docTable;

    @NotNull
    @Override
    public XSSFTable table() {
        return docTable;
    }

    @NotNull
    @Override
    public List<XSSFRow> rows() {
        return docTable.getRows();
    }

    @NotNull
    @Override
    public Iterator<XSSFCell> cellIterator(@NotNull XSSFRow row) {
        // Iteration order and the handling of empty cells are set by XssfCellIterator, not here.
        return XssfCellIterator.create(row);
    }

    /**
     * Создает новый объект XssfDocTable.
     *
     * @param docTable xssf table из document
     */
    public XssfDocTable(final XSSFTable docTable) {
        this.docTable = docTable;
    }
}
