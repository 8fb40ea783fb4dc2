/*
 * Splits row generation into a header step followed by a body step, and subclasses implement both.
 */
package by.torretra.report.core.processing.table;

import by.torretra.report.core.body.Table;
import by.torretra.report.core.processing.document.ReportContext;
import by.torretra.report.core.recording.Recording;
import by.torretra.report.core.recording.TableRecording;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class StaticTableOperator<T, R, C> extends TableOperator<T, R, C> {

    public StaticTableOperator(
            @NotNull DocTable<T, R, C> docTable,
            @NotNull Table bodyTable,
            @NotNull ReportContext context) {
        super(docTable, bodyTable, context);
    }

    /**
     * Final, so no subclass can change the order: the header is always handled before the body.
     */
    @Override
    public final void generateRows(@Nullable TableRecording tableData) {
        // When tableData is null, both steps receive null, so each implementation must handle a
        // missing recording.
        processHeader(tableData != null ? tableData.getHeader() : null);
        processBody(tableData != null ? tableData.getBody() : null);
    }

    protected abstract void processHeader(@Nullable Recording header);

    protected abstract void processBody(@Nullable Recording body);
}
