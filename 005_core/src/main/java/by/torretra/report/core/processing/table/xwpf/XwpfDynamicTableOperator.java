/*
 * Dynamic-table operator for Word tables whose body step builds row copies. Each call makes a new
 * XwpfDynamicRowsMaker and passes it the inherited table, body table and dynamic rows, plus a
 * recording that may be null.
 */
package by.torretra.report.core.processing.table.xwpf;

import by.torretra.report.core.body.Table;
import by.torretra.report.core.processing.document.ReportContext;
import by.torretra.report.core.processing.table.RowCopy;
import by.torretra.report.core.recording.Recording;

import java.util.List;

import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class XwpfDynamicTableOperator extends XwpfDynamicTableOperatorBase {

    XwpfDynamicTableOperator(@NotNull XWPFTable docTable, @NotNull Table bodyTable,
                             @NotNull ReportContext context) {
        super(docTable, bodyTable, context);
    }

    @Override
    protected List<RowCopy<XWPFTableRow>> processBody(@Nullable Recording bodyRecording) {
        // A new maker is made per call, so no matcher or copier state carries over between tables.
        XwpfDynamicRowsMaker rowsMaker = new XwpfDynamicRowsMaker(recordingService, context);
        return rowsMaker.makeBodyRows(docTable, bodyTable, dynamicRows, bodyRecording);
    }
}
