/*
 * Makes detached copies of Word table rows. One overload first looks up the template row's
 * properties in the body table description. The other copies the row's XML and carries over the
 * RowCopy's uuid, properties and cell ranges.
 */
package by.torretra.report.core.processing.table.xwpf;

import by.torretra.report.core.body.Row;
import by.torretra.report.core.body.Table;
import by.torretra.report.core.body.property.RowProperty;
import by.torretra.report.core.processing.table.RowCopier;
import by.torretra.report.core.processing.table.RowCopy;
import by.torretra.report.core.processing.table.RowMatcher;

import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;
import org.jetbrains.annotations.NotNull;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRow;

class XwpfRowCopier implements RowCopier<XWPFTable, XWPFTableRow> {
    private final RowMatcher<XWPFTableRow> rowMatcher = new XwpfRowMatcher();

    @Override
    public RowCopy<XWPFTableRow> copyRow(@NotNull XWPFTableRow sourceRow, @NotNull XWPFTable docTable, @NotNull Table bodyTable) {
        // The first body row that shares a matching cell with the source row supplies the
        // properties. Otherwise a new default RowProperty is used.
        RowProperty rowProperty = rowMatcher.find(sourceRow, bodyTable)
                .map(Row::getProperty)
                .orElse(new RowProperty());

        return copyRow(new RowCopy<>(sourceRow, rowProperty), docTable);
    }

    @Override
    public RowCopy<XWPFTableRow> copyRow(@NotNull RowCopy<XWPFTableRow> sourceRow, @NotNull XWPFTable docTable) {
        CTRow ctRow = CTRow.Factory.newInstance();
        // copy() detaches the XML, so later edits to the new row leave the template row alone.
        ctRow.set(sourceRow.row().getCtRow().copy());
        // The new row is bound to docTable but not inserted into its rows.
        XWPFTableRow currentRow = new XWPFTableRow(ctRow, docTable);

        // Keeps the source's uuid, property and cell ranges so the copy stays tied to its source.
        return new RowCopy<>(sourceRow.uuid(), currentRow, sourceRow.rowProperty(), sourceRow.cellRanges());
    }
}
