/*
 * Thin adapter that lets the generic table code read a Word table. It returns the wrapped table,
 * its row list as POI returns it, and an iterator over a row's cells, without filtering anything.
 */
package by.torretra.report.core.processing.table.xwpf;

import by.torretra.report.core.processing.table.DocTable;

import java.util.Iterator;
import java.util.List;

import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableCell;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;
import org.jetbrains.annotations.NotNull;

class XwpfDocTable implements DocTable<XWPFTable, XWPFTableRow, XWPFTableCell> {

    private final XWPFTable docTable;

    public XwpfDocTable(final XWPFTable docTable) {
        this.docTable = docTable;
    }

    @Override
    @NotNull
    public XWPFTable table() {
        return docTable;
    }

    @Override
    @NotNull
    public List<XWPFTableRow> rows() {
        return docTable.getRows();
    }

    @Override
    @NotNull
    public Iterator<XWPFTableCell> cellIterator(@NotNull XWPFTableRow row) {
        return row.getTableCells().iterator();
    }


}
