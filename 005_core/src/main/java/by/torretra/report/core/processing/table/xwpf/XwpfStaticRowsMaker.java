/*
 * Fills placeholders in Word table rows that are kept as they are. Header rows are those before
 * getFirstBodyRow, and body rows run from there to the end. Each cell is matched to a body cell
 * description. If one is found, XwpfCellMaker renders it with the fixed 0 argument and the given
 * recording. No rows are added or removed.
 */
package by.torretra.report.core.processing.table.xwpf;

import by.torretra.report.core.body.Table;
import by.torretra.report.core.processing.document.ReportContext;
import by.torretra.report.core.processing.recording.RecordingService;
import by.torretra.report.core.recording.Recording;

import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableCell;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class XwpfStaticRowsMaker {
    protected final XwpfCellMatcher cellMatcher = new XwpfCellMatcher();
    protected final XwpfCellMaker cellMaker;

    XwpfStaticRowsMaker(@NotNull RecordingService recordingService, @NotNull ReportContext context) {
        this.cellMaker = new XwpfCellMaker(recordingService, context);
    }

    public void makeHeaderRows(@NotNull XWPFTable docTable, @NotNull Table bodyTable, @Nullable Recording headerRecording) {
        // The table must have at least getFirstBodyRow rows, or get fails.
        for (int i = 0; i < bodyTable.getFirstBodyRow(); i++) {
            XWPFTableRow docRow = docTable.getRows().get(i);

            for (XWPFTableCell docCell : docRow.getTableCells()) {
                processCell(docCell, bodyTable, headerRecording);
            }
        }
    }

    public void makeBodyRows(@NotNull XWPFTable docTable, @NotNull Table bodyTable, @Nullable Recording bodyRecording) {
        if (bodyRecording != null) {
            // The body recording is moved on once before any body cell is filled; header filling
            // does not do this.
            bodyRecording.next();
        }

        for (int i = bodyTable.getFirstBodyRow(); i < docTable.getRows().size(); i++) {
            XWPFTableRow docRow = docTable.getRows().get(i);

            for (XWPFTableCell docCell : docRow.getTableCells()) {
                processCell(docCell, bodyTable, bodyRecording);
            }
        }
    }

    private void processCell(XWPFTableCell docCell, Table bodyTable, Recording recording) {
        cellMatcher.find(docCell, bodyTable)
                .ifPresent(cell -> cellMaker.makeCell(bodyTable, docCell, cell, 0, recording));
    }
}
