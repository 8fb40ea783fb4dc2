/*
 * Static-table operator for Word: header rows and body rows are filled in place through
 * XwpfStaticRowsMaker, without adding or removing rows.
 */
package by.torretra.report.core.processing.table.xwpf;

import by.torretra.report.core.body.Table;
import by.torretra.report.core.processing.document.ReportContext;
import by.torretra.report.core.processing.table.StaticTableOperator;
import by.torretra.report.core.recording.Recording;

import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableCell;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class XwpfStaticTableOperator extends StaticTableOperator<XWPFTable, XWPFTableRow, XWPFTableCell> {
    XwpfStaticTableOperator(@NotNull XWPFTable docTable, @NotNull Table bodyTable, @NotNull ReportContext context) {
        super(new XwpfDocTable(docTable), bodyTable, context);
    }

    @Override
    protected void processHeader(@Nullable Recording headerRecording) {
        // A new rows maker is created for each call; it fills only the rows before the first body
        // row.
        new XwpfStaticRowsMaker(recordingService, context).makeHeaderRows(docTable.table(), bodyTable, headerRecording);
    }

    @Override
    protected void processBody(@Nullable Recording bodyRecording) {
        // Fills every row from the first body row onward with the body recording.
        new XwpfStaticRowsMaker(recordingService, context).makeBodyRows(docTable.table(), bodyTable, bodyRecording);
    }
}
