/*
 * Grouped variant of the Word dynamic table operator. Header filling, row removal, body-marker
 * removal and row appending are inherited from XwpfDynamicTableOperatorBase. Only body generation
 * is grouped here.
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

class XwpfGroupTableOperator extends XwpfDynamicTableOperatorBase {
    XwpfGroupTableOperator(@NotNull XWPFTable docTable, @NotNull Table bodyTable, @NotNull ReportContext context) {
        super(docTable, bodyTable, context);
    }

    @Override
    protected List<RowCopy<XWPFTableRow>> processBody(@Nullable Recording bodyRecording) {
        XwpfGroupRowsMaker rowsMaker = new XwpfGroupRowsMaker(recordingService, context);

        // A new XwpfGroupRowsMaker builds grouped copies from the template dynamicRows and the
        // body recording. The returned copies are not yet inserted into the table.
        return rowsMaker.makeGroupedRows(docTable, bodyTable, dynamicRows, bodyRecording);
    }
}
