/*
 * Static-table operator for XSSF sheets. The sheet table is wrapped in XssfDocTable for the base
 * class. Header recordings are ignored. Body rows are built by a fresh XssfStaticRowsMaker that
 * shares this workbook, the inherited recording service and the context.
 */
package by.torretra.report.core.processing.table.xssf;

import by.torretra.report.core.body.Table;
import by.torretra.report.core.processing.document.ReportContext;
import by.torretra.report.core.processing.table.StaticTableOperator;
import by.torretra.report.core.recording.Recording;
import by.torretra.report.core.xssf.XSSFTable;

import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.jetbrains.annotations.NotNull;

class XssfStaticTableOperator
        extends StaticTableOperator<XSSFTable, XSSFRow, XSSFCell> {

    private final XSSFWorkbook document;

    XssfStaticTableOperator(@NotNull XSSFWorkbook document, @NotNull XSSFTable docTable,
                            @NotNull Table bodyTable, @NotNull ReportContext context) {
        super(new XssfDocTable(docTable), bodyTable, context);
        this.document = document;
    }

    /**
     * Header data is dropped, so nothing in the sheet changes for it.
     */
    @Override
    protected void processHeader(Recording headerRecording) {
    }

    @Override
    protected void processBody(Recording bodyRecording) {
        // A new maker is made on every call, and it receives the raw sheet table rather than the
        // wrapper.
        new XssfStaticRowsMaker(document, recordingService, context)
                .makeBodyRows(docTable.table(), bodyTable, bodyRecording);
    }
}
