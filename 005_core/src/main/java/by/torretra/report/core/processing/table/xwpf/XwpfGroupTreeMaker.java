/*
 * Group tree builder for Word rows: it gives the generic GroupTreeMaker a Word row finder and the
 * recording service.
 */
package by.torretra.report.core.processing.table.xwpf;

import by.torretra.report.core.processing.recording.RecordingService;
import by.torretra.report.core.processing.table.GroupTreeMaker;

import org.apache.poi.xwpf.usermodel.XWPFTableRow;

class XwpfGroupTreeMaker extends GroupTreeMaker<XWPFTableRow> {
    XwpfGroupTreeMaker(RecordingService recordingService) {
        super(new XwpfTableRowFinder(), recordingService);
    }
}
