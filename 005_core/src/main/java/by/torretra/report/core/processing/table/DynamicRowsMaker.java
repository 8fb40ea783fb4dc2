/*
 * Builds the body rows of a dynamic table by making, for each record of the body recording, a copy
 * of every template row, styling the copy and filling its cells. The row copier, cell matcher,
 * cell maker and row style consumer are supplied at construction for a concrete document format.
 * The output runs record by record, with the template rows in their given order within each
 * record.
 */
package by.torretra.report.core.processing.table;

import by.torretra.report.core.body.Table;
import by.torretra.report.core.jexl.JEXL;
import by.torretra.report.core.processing.document.ReportContext;
import by.torretra.report.core.processing.style.StyleGroupSpecificConsumer;
import by.torretra.report.core.recording.Recording;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class DynamicRowsMaker<T, R, C> {

    private final ReportContext context;

    protected final RowCopier<T, R> rowCopier;
    protected final CellMatcher<C> cellMatcher;
    protected final CellMaker<C> cellMaker;

    private final StyleGroupSpecificConsumer<R> rowStyleConsumer;

    public <DT extends DocTable<T, R, C>> List<RowCopy<R>> makeBodyRows(
            @NotNull final DT docTable,
            @NotNull final Table bodyTable,
            @NotNull final List<RowCopy<R>> dynamicRows,
            @Nullable final Recording bodyRecording
    ) {
        // With no recording, no body rows are produced and an empty list is returned.
        if (bodyRecording == null) {
            return new ArrayList<>();
        }

        List<RowCopy<R>> rows = new ArrayList<>();

        int rn = 0;
        // rn counts records from 0. With 3 records and 2 template rows the result holds 6 copies,
        // each pair sharing rn 0, 1 and then 2.
        while (bodyRecording.hasMoreElements()) {
            bodyRecording.next();

            for (RowCopy<R> copy : dynamicRows) {
                rows.add(processInnerRow(docTable, bodyTable, copy, rn, bodyRecording));
            }

            rn++;
        }

        return rows;
    }

    private <DT extends DocTable<T, R, C>> RowCopy<R> processInnerRow(
            @NotNull final DT docTable,
            @NotNull final Table bodyTable,
            @NotNull final RowCopy<R> source,
            final int rn,
            @Nullable Recording recording
    ) {
        final RowCopy<R> copy = rowCopier.copyRow(source, docTable.table());

        // A new JEXL is built from the context's JEXL and completed with the current record, so
        // row-style conditions are evaluated against this record's values.
        JEXL jexlCopy = context.getJexl().toBuilder().build();
        jexlCopy.completeJexl(recording);
        rowStyleConsumer.accept(copy.rowProperty().getStyle(), copy.row(), jexlCopy);

        final Iterator<C> cellItr = docTable.cellIterator(copy.row());

        while (cellItr.hasNext()) {
            final C docCell = cellItr.next();
            // Cells with no matching body cell are left as they were copied from the template.
            cellMatcher.find(docCell, bodyTable)
                    .ifPresent(cell -> cellMaker.makeCell(
                            bodyTable,
                            docCell,
                            cell,
                            rn,
                            recording));
        }
        return copy;
    }

    public DynamicRowsMaker(final ReportContext context, final RowCopier<T, R> rowCopier,
                            final CellMatcher<C> cellMatcher, final CellMaker<C> cellMaker,
                            final StyleGroupSpecificConsumer<R> rowStyleConsumer) {
        this.context = context;
        this.rowCopier = rowCopier;
        this.cellMatcher = cellMatcher;
        this.cellMaker = cellMaker;
        this.rowStyleConsumer = rowStyleConsumer;
    }


}
