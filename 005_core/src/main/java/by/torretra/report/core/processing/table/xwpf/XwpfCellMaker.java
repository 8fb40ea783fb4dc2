/*
 * Fills one Word table cell from recorded data, one placeholder at a time. For each placeholder
 * the recording service supplies the field, and an optional JEXL check may blank the cell instead
 * of filling it. Then XWPFHandler either substitutes the value in place, or, for a placeholder
 * named ROW, a sub-report is loaded from the database reports table, built with its own context
 * and cloned into the cell. Caught errors go to the report journal and the log, and processing
 * continues.
 */
package by.torretra.report.core.processing.table.xwpf;

import by.torretra.report.api.wrapper.BodyWrapper;
import by.torretra.report.api.wrapper.ReportWrapper;
import by.torretra.report.api.xml.XMLParamMap;
import by.torretra.report.core.body.Cell;
import by.torretra.report.core.body.DataSet;
import by.torretra.report.core.body.Placeholder;
import by.torretra.report.core.body.Table;
import by.torretra.report.core.body.enums.DataSetType;
import by.torretra.report.core.body.jdbc.JDBC;
import by.torretra.report.core.logging.JournalLogManager;
import by.torretra.report.core.processing.dataset.DatasetRunner;
import by.torretra.report.core.processing.document.ReportContext;
import by.torretra.report.core.processing.document.xwpf.XwpfDocumentHandler;
import by.torretra.report.core.processing.jexl.JexlRunException;
import by.torretra.report.core.processing.jexl.JexlRunner;
import by.torretra.report.core.processing.recording.RecordingService;
import by.torretra.report.core.processing.table.CellMaker;
import by.torretra.report.core.recording.Recording;
import by.torretra.report.core.recording.RecordingField;
import by.torretra.report.core.recording.RecordingRow;
import by.torretra.report.core.utils.CoreUtils;
import by.torretra.report.core.xwpf.XWPFCloner;
import by.torretra.report.core.xwpf.XWPFHandler;
import by.torretra.report.core.xwpf.XwpfTextSegment;
import by.torretra.report.dto.file.FileType;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Objects;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.apache.poi.xwpf.usermodel.XWPFTableCell;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class XwpfCellMaker implements CellMaker<XWPFTableCell> {

    private static final Logger log = LoggerFactory.getLogger(XwpfCellMaker.class);
    private final RecordingService recordingService;
    private final ReportContext context;

    public XwpfCellMaker(final RecordingService recordingService, final ReportContext context) {
        this.recordingService = recordingService;
        this.context = context;
    }

    @Override
    public void makeCell(Table bodyTable, XWPFTableCell docCell, Cell cell, int rowNum, @Nullable Recording outerRecording) {
        // Placeholders are handled in list order, and each is searched for as #{table.name}. For
        // example, table ORDERS and placeholder SUM give #{ORDERS.SUM}.
        for (Placeholder ph : cell.getPlaceholders()) {
            Optional<RecordingField> opt = recordingService.receiveRecordingField(ph, outerRecording);
            // Without a field the whole method returns, so later placeholders of this cell are
            // left as they are.
            if (opt.isEmpty()) {
                return;
            }
            RecordingField field = opt.get();
            if (StringUtils.isNotBlank(cell.obtainExpression())) {
                JexlRunner jexlRunner = new JexlRunner();
                // If validation itself throws, the error is journaled and the cell is filled as
                // though the check had passed.
                try {
                    // A failed check blanks every run of the cell if the placeholder text is
                    // present, and ends work on this cell.
                    if (!jexlRunner.validate(context.getJournalId(), cell, field.getJexl())) {
                        clearTableCell(docCell, String.format("#{%s}", bodyTable.getTableName() + "."
                                + ph.getName()));
                        return;
                    }
                } catch (JexlRunException e) {
                    JournalLogManager.addErrorMessage(context.getJournalId(), e.getLocalizedMessage());
                    log.error(e.getMessage(), e);
                }
            }
            // ROW is a reserved name. Its value is read as an XMLParamMap that carries the
            // sub-report id and parameters.
            if (ph.getName().equals("ROW")) {
                XMLParamMap xml = null;
                try {
                    xml = (XMLParamMap) field.getValue();
                } catch (ClassCastException e) {
                    JournalLogManager.addErrorMessage(context.getJournalId(), e.getLocalizedMessage());
                    log.warn("Ошибка входного параметра. "
                            + bodyTable.getTableName() + "." + ph.getName() + "." + field.getValue().toString());
                }
                if (xml != null) {
                    // Only the first paragraph of the cell is searched for the ROW placeholder.
                    XwpfTextSegment textSegment = XwpfParagraphUtils.findTextSegment(
                            docCell.getParagraphArray(0),
                            String.format("#{%s}", bodyTable.getTableName() + "." + ph.getName()));
                    if (textSegment != null) {
                        // Only the begin run of the matched segment is cleared, at text position
                        // 0.
                        textSegment.getBeginRun().setText("", 0);
                        XMLParamMap finalXml = xml;
                        // If no JDBC source can be resolved, nothing is inserted, but the
                        // placeholder text has already been cleared.
                        resolveJDBC(ph, bodyTable).ifPresent(jdbc -> {
                            XWPFDocument d = processSubReport(jdbc, finalXml);
                            // Serializing and re-reading gives a document parsed from its saved
                            // bytes. On IOException, the document as built is cloned instead.
                            try (ByteArrayInputStream is = new ByteArrayInputStream(Objects.requireNonNull(
                                    CoreUtils.toByteArray(d)
                            ))) {
                                d = new XWPFDocument(is);
                            } catch (IOException e) {
                                JournalLogManager.addErrorMessage(context.getJournalId(), e.getLocalizedMessage());
                                log.error(e.getMessage(), e);
                            }
                            XWPFCloner.cloneDocument(docCell.getParagraphArray(0), d);
                        });
                    }
                }
            } else {
                // Other placeholders are substituted by XWPFHandler, which receives the outer
                // recording and the row number of this cell.
                XWPFHandler handler = new XWPFHandler(outerRecording,
                        context, ph, rowNum);
                handler.processXWPFTableCell(docCell, cell, String.format("#{%s}", bodyTable.getTableName() + "." + ph.getName()));
            }
        }
    }

    /**
     * Blanks the cell only if some paragraph contains findText. When it does, each run's text at
     * position 0 is set empty in every paragraph, not only in the matching one.
     */
    private void clearTableCell(XWPFTableCell docCell, String findText) {
        boolean found = false;
        for (XWPFParagraph p : docCell.getParagraphs()) {
            XwpfTextSegment textSegment = XwpfParagraphUtils.findTextSegment(p, findText);
            if (textSegment != null) {
                found = true;
                break;
            }
        }
        if (found) {
            for (XWPFParagraph p : docCell.getParagraphs()) {
                for (XWPFRun run : p.getRuns()) {
                    run.setText("", 0);
                }
            }
        }
    }

    /**
     * Picks the JDBC source in a fixed order: the placeholder's data set, then the table's data
     * set, then the first JDBC in the body settings, otherwise empty. Once a data set with a JDBC
     * id is found, its lookup result is returned even if that result is empty.
     */
    private Optional<JDBC> resolveJDBC(@NotNull Placeholder ph, @NotNull Table jsonTable) {
        Optional<DataSet> dataSetOpt = context.receiveDataSet(ph.getDataSetId());
        if (dataSetOpt.isPresent() && dataSetOpt.get().getJdbcId() != null) {
            return context.receiveJdbc(dataSetOpt.get().getJdbcId());
        }

        dataSetOpt = context.receiveDataSet(jsonTable.getDataSetId());
        if (dataSetOpt.isPresent() && dataSetOpt.get().getJdbcId() != null) {
            return context.receiveJdbc(dataSetOpt.get().getJdbcId());
        }

        if (!context.getBody().getSetting().getJdbcList().isEmpty()) {
            return Optional.of(context.getBody().getSetting().getJdbcList().get(0));
        }

        return Optional.empty();
    }

    /**
     * Обрабатывается ТОЛЬКО ПЕРВЫЙ шаблон.
     *
     * @param jdbc источник данных
     * @param xml  xml с ID шаблона для подставновки
     * @return сформированный отчет
     */
    private XWPFDocument processSubReport(@NotNull JDBC jdbc, @NotNull XMLParamMap xml) {
        // The sub-report gets its own context built from the xml. It shares only the journal id
        // with this report.
        ReportContext newContext = new ReportContext(xml, context.getJournalId());
        XwpfDocumentHandler xwpfDocumentHandler = new XwpfDocumentHandler(newContext);

        // наш "датасет" - это таблица отчетов в БД
        ReportWrapper rw = new ReportWrapper("", FileType.DOCX);
        DataSet dataSet = new DataSet();

        dataSet.setType(DataSetType.SQL);
        dataSet.setJdbcId(jdbc.getUniqueId());
        dataSet.setQuery("select rep_name, fjson, docx from reports where rep_id = "
                + xml.getReportId());
        try {
            DatasetRunner datasetRunner = DatasetRunner.builder()
                    .dataSet(dataSet)
                    .jdbcList(Collections.singletonList(jdbc))
                    .build();
            Recording data = datasetRunner.runAndGetRecording();
            RecordingRow r = data.getRows().get(0);
            // FJSON is cast to String and DOCX to byte[]. The body wrapper combines that JSON with
            // the xml's parameters.
            String json = (String) r.getFieldByName("FJSON").getValue();
            byte[] docx = (byte[]) r.getFieldByName("DOCX").getValue();
            rw.setName(r.getFieldByName("REP_NAME").getValue().toString());
            rw.setBodyWrapper(new BodyWrapper(json, xml.getParams()));
            rw.setReport(docx);
        } catch (Exception ex) {
            JournalLogManager.addErrorMessage(context.getJournalId(), ex.getLocalizedMessage());
            log.error(ex.getMessage(), ex);
        }
        // The hyperlink setting comes from the outer report's body, not from the sub-report's.
        return xwpfDocumentHandler.createAndGetDocument(rw, context.getBody().getSetting().getHyperlink());
    }

}
