/*
 * Adapts the generic TableService to Word tables from Apache POI. The constructor gives the base
 * class a name finder and a deleter bound to the document. Each of the three processing hooks
 * wraps the POI table, its body definition and the report context in the matching group, dynamic
 * or static XWPF table object, whose generateRows fills it from the recording. None of the hooks
 * is called in this class; they are overrides reached through TableService.
 */
package by.torretra.report.core.processing.table.xwpf;

import by.torretra.report.core.processing.document.ReportContext;
import by.torretra.report.core.processing.table.TableService;
import by.torretra.report.core.recording.TableRecording;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The type Xwpf table service.
 */
public class XwpfTableService extends TableService<XWPFTable> {

    /**
     * Instantiates a new Xwpf table service.
     *
     * @param document the document
     */
    public XwpfTableService(@NotNull XWPFDocument document) {
        // The deleter takes the document while the name finder takes nothing, so the document is
        // the only value this constructor hands on.
        super(new XwpfTableNameFinder(),
                new XwpfTableDeleter(document));
    }

    @Override
    protected void processGroupTable(
            @NotNull XWPFTable docTable,
            @NotNull by.torretra.report.core.body.Table bodyTable,
            @NotNull ReportContext context,
            @Nullable TableRecording tableData) {
        // tableData may be null and is passed on unchecked, so each XWPF table class must cope
        // with a missing recording.
        new XwpfGroupTable(docTable, bodyTable, context).generateRows(tableData);
    }

    @Override
    protected void processDynamicTable(
            @NotNull XWPFTable docTable,
            @NotNull by.torretra.report.core.body.Table bodyTable,
            @NotNull ReportContext context,
            @Nullable TableRecording tableData) {
        new XwpfDynamicTable(docTable, bodyTable, context).generateRows(tableData);
    }

    @Override
    protected void processStaticTable(
            @NotNull XWPFTable docTable,
            @NotNull by.torretra.report.core.body.Table bodyTable,
            @NotNull ReportContext context,
            @Nullable TableRecording tableData) {
        new XwpfStaticTable(docTable, bodyTable, context).generateRows(tableData);
    }
}
