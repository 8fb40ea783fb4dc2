/*
 * Generates a dynamic table in a fixed order. It removes the body tag, copies the template rows
 * from the first body row onward into dynamicRows, and removes the template rows from the table.
 * It then fills the header, builds body rows from the saved copies and adds them. Subclasses
 * supply the format-specific steps, while generateRows is final so that this order is kept.
 */
package by.torretra.report.core.processing.table;

import by.torretra.report.core.body.Table;
import by.torretra.report.core.processing.document.ReportContext;
import by.torretra.report.core.recording.Recording;
import by.torretra.report.core.recording.TableRecording;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class DynamicTableOperator<T, R, C> extends TableOperator<T, R, C> {

    /**
     * Copies are appended here and never cleared, so processBody and the other steps in subclasses
     * can reach the saved templates.
     */
    protected final List<RowCopy<R>> dynamicRows = new ArrayList<>();
    private final RowCopier<T, R> rowCopier;

    public DynamicTableOperator(@NotNull final DocTable<T, R, C> docTable,
                                @NotNull final Table bodyTable,
                                @NotNull final ReportContext context,
                                @NotNull final RowCopier<T, R> rowCopier) {
        super(docTable, bodyTable, context);
        this.rowCopier = rowCopier;
    }

    @Override
    public final void generateRows(@Nullable final TableRecording tableData) {
        removeBodyTag();

        // Templates are copied before removeRows runs so that they survive their removal from the
        // table.
        List<RowCopy<R>> copies = copyRows();
        dynamicRows.addAll(copies);

        removeRows();

        // A null tableData passes null as both header and body to the subclass steps.
        processHeader(tableData != null ? tableData.getHeader() : null);

        List<RowCopy<R>> rows = processBody(tableData != null ? tableData.getBody() : null);

        addRows(rows);
    }

    protected abstract void removeBodyTag();

    private List<RowCopy<R>> copyRows() {
        List<RowCopy<R>> rowCopies = new ArrayList<>();
        List<R> tableRows = docTable.rows();

        if (!tableRows.isEmpty()) {
            // Rows before getFirstBodyRow are header rows and are not copied. An empty table
            // yields no copies.
            for (int i = bodyTable.getFirstBodyRow(); i < tableRows.size(); i++) {
                R row = tableRows.get(i);
                RowCopy<R> copy = rowCopier.copyRow(row, docTable.table(), bodyTable);
                rowCopies.add(copy);
            }
        }
        return rowCopies;
    }

    protected abstract void removeRows();

    protected abstract void processHeader(@Nullable Recording header);

    protected abstract List<RowCopy<R>> processBody(@Nullable Recording body);

    protected abstract void addRows(@NotNull List<RowCopy<R>> rows);
}
