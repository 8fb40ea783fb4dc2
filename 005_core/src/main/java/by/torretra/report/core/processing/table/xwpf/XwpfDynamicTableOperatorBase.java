/*
 * Fills in and rebuilds Word tables whose body is generated from data, using Apache POI tables.
 * Header rows before getFirstBodyRow are filled in place. Template body rows are cut off, and the
 * "#{body}" marker is stripped from the first body cell. Generated row copies are then appended,
 * and each copy's row properties are applied. Subclasses only supply processBody, which produces
 * those copies. The fields docTable, bodyTable, context and recordingService come from
 * DynamicTableOperator.
 */
package by.torretra.report.core.processing.table.xwpf;

import by.torretra.report.core.body.Table;
import by.torretra.report.core.processing.document.ReportContext;
import by.torretra.report.core.processing.property.RowPropertyConsumer;
import by.torretra.report.core.processing.property.xwpf.XwpfRowPropertyConsumer;
import by.torretra.report.core.processing.table.DynamicTableOperator;
import by.torretra.report.core.processing.table.RowCopy;
import by.torretra.report.core.recording.Recording;
import by.torretra.report.core.xwpf.XwpfTextSegment;

import java.util.List;

import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableCell;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

abstract class XwpfDynamicTableOperatorBase extends DynamicTableOperator<XWPFTable, XWPFTableRow, XWPFTableCell> {
    private static final Logger log = LoggerFactory.getLogger(XwpfDynamicTableOperatorBase.class);

    /**
     * Applies a row copy's RowProperty to that row once the row is in the table.
     */
    private final RowPropertyConsumer<XWPFTableRow> propertyConsumer = new XwpfRowPropertyConsumer();

    XwpfDynamicTableOperatorBase(@NotNull XWPFTable docTable, @NotNull Table bodyTable, @NotNull ReportContext context) {
        super(new XwpfDocTable(docTable), bodyTable, context, new XwpfRowCopier());
    }

    @Override
    protected void removeRows() {
        // Deletes from the end until the row count equals the first body row index, so header rows
        // survive. Example: with five rows and first body row 2, rows 4, 3 and 2 are removed.
        // Nothing is removed if the table is already that short.
        while (bodyTable.getFirstBodyRow() < docTable.rows().size()) {
            docTable.table().removeRow(docTable.rows().size() - 1);
        }
    }

    @Override
    protected void processHeader(@Nullable Recording headerRecording) {
        new XwpfStaticRowsMaker(recordingService, context).makeHeaderRows(docTable.table(), bodyTable, headerRecording);
    }

    @Override
    protected void removeBodyTag() {
        // Only the first cell of the first body row is searched, so that row must still exist when
        // this runs.
        XWPFTableCell cell = docTable.rows().get(bodyTable.getFirstBodyRow()).getTableCells().get(0);
        for (XWPFParagraph p : cell.getParagraphs()) {
            String findText = String.format("#{%s}", "body");
            // findTextSegment merges a marker split over several runs into its first run.
            // Replacing text in the begin run therefore removes the whole marker.
            XwpfTextSegment textSegment = XwpfParagraphUtils.findTextSegment(p, findText);
            if (textSegment != null) {
                String replaced = textSegment.getRunsTxt().replace(findText, "");
                // Overwrites the begin run's first text element with the text minus the marker.
                textSegment.getBeginRun().setText(replaced, 0);
            }
        }
    }

    @Override
    protected void addRows(@NotNull List<RowCopy<XWPFTableRow>> rows) {
        for (RowCopy<XWPFTableRow> row : rows) {
            boolean emptyValue = false;
            // Пропускаем строки из одной ячейки с одним пустым абзацем
            if (row.row().getTableCells().size() == 1) {
                XWPFTableCell cell = row.row().getTableCells().get(0);
                if (cell.getParagraphs().size() == 1) {
                    XWPFParagraph p = cell.getParagraphs().get(0);
                    // A single paragraph with null or "" text makes the row empty. Any row with
                    // two cells or two paragraphs is always kept.
                    if (p.getText() == null || p.getText().isEmpty()) {
                        emptyValue = true;
                    }
                }
            }

            if (!emptyValue) {
                docTable.table().addRow(row.row());
                // Properties are applied after the row is added to the table.
                propertyConsumer.accept(row);
            }
        }
    }
}
