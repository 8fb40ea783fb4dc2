/*
 * Binds the generic dynamic-row builder to Word tables. It supplies the row copier, the cell
 * matcher, a cell maker that shares this recording service and context, and the row style
 * consumer. All row logic is inherited from DynamicRowsMaker.
 */
package by.torretra.report.core.processing.table.xwpf;

import by.torretra.report.core.processing.document.ReportContext;
import by.torretra.report.core.processing.recording.RecordingService;
import by.torretra.report.core.processing.style.xwpf.XWPFTableRowStyleGroupSpecificConsumer;
import by.torretra.report.core.processing.table.DynamicRowsMaker;

import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableCell;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;

class XwpfDynamicRowsMaker extends DynamicRowsMaker<XWPFTable, XWPFTableRow, XWPFTableCell> {
    XwpfDynamicRowsMaker(RecordingService recordingService, ReportContext context) {
        super(context,
              new XwpfRowCopier(),
              new XwpfCellMatcher(),
              new XwpfCellMaker(recordingService, context),
              new XWPFTableRowStyleGroupSpecificConsumer(context));
    }
}
