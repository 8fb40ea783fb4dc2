/*
 * Base for objects that fill one document table's rows from a TableRecording. It holds the
 * document table, its body description, the report context and a RecordingService built from that
 * context.
 */
package by.torretra.report.core.processing.table;

import by.torretra.report.core.body.Table;
import by.torretra.report.core.processing.document.ReportContext;
import by.torretra.report.core.processing.recording.RecordingService;
import by.torretra.report.core.processing.recording.RecordingServiceImpl;
import by.torretra.report.core.recording.TableRecording;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class TableOperator<T, R, C> {

    protected final DocTable<T, R, C> docTable;

    protected final Table bodyTable;

    protected final ReportContext context;

    protected final RecordingService recordingService;

    public TableOperator(
            @NotNull DocTable<T, R, C> docTable,
            @NotNull Table bodyTable,
            @NotNull ReportContext context) {
        this.docTable = docTable;
        this.bodyTable = bodyTable;
        this.context = context;
        // Each operator builds its own RecordingServiceImpl, bound to the same context it was
        // given.
        this.recordingService = new RecordingServiceImpl(context);
    }

    /**
     * tableData may be null, and each subclass decides what to generate in that case.
     */
    public abstract void generateRows(@Nullable TableRecording tableData);

}
