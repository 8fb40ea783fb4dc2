/*
 * Builds report documents from a datasource and attaches them to a journal, either on the calling
 * thread or asynchronously. Both public methods call createReportDto, which sets id, name and file
 * description from the datasource and fills the bytes through createReportData. That method logs
 * CREATE_REPORT, parses the body (CREATE_BODY), resolves the file type
 * (RESOLVE_CONTENT_DESCRIPTION) in that order, then renders the template with an XLSX or a
 * Word-style handler. The finished report is passed to JournalService, which stores it and
 * finishes the journal.
 */
package by.torretra.report.back.common.service.impl;

import by.torretra.report.back.common.service.JournalService;
import by.torretra.report.back.common.service.ReportService;
import by.torretra.report.core.body.Body;
import by.torretra.report.core.logging.JournalLogManager;
import by.torretra.report.core.processing.document.ReportContext;
import by.torretra.report.core.processing.document.xssf.XssfDocumentHandler;
import by.torretra.report.core.processing.document.xwpf.XwpfDocumentHandler;
import by.torretra.report.core.utils.CoreUtils;
import by.torretra.report.dto.bind.Json;
import by.torretra.report.dto.datasource.Datasource;
import by.torretra.report.dto.file.FileType;
import by.torretra.report.dto.journal.OperationType;
import by.torretra.report.dto.report.Report;
import by.torretra.report.exception.JournalNotFoundException;

import com.fasterxml.jackson.core.JsonProcessingException;

import java.util.UUID;

import org.apache.poi.ooxml.POIXMLDocument;
import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

@Service
public class ReportServiceImpl implements ReportService {

    private static final Logger log = LoggerFactory.getLogger(ReportServiceImpl.class);

    private final JournalService journalService;

    @Override
    public Report createReport(@NotNull ReportContext context, @NotNull Datasource datasource, String requestURL) throws JsonProcessingException {
        // Stays null when JournalNotFoundException arises before createReportDto returns; if it
        // arises while finishing the journal, the built report is still returned.
        Report report = null;
        try {
            report = createReportDto(context, datasource, requestURL);
            journalService.addReportAndFinishJournal(context.getJournalId(), report);
        } catch (JournalNotFoundException e) {
            // Only JournalNotFoundException is swallowed; JsonProcessingException from parsing the
            // design reaches the caller.
            log.error("Error while addReport or finishing journal", e);
        }
        return report;
    }

    @Override
    @Async("ReportServiceExecutor")
    public void createReportAsync(@NotNull ReportContext context, @NotNull Datasource datasource, String requestURL) throws JsonProcessingException {
        try {
            Report report = createReportDto(context, datasource, requestURL);
            journalService.addReportAndFinishJournal(context.getJournalId(), report);
        } catch (JournalNotFoundException e) {
            log.error("Error while addReport or finishing journal", e);
        }
    }

    private Report createReportDto(@NotNull ReportContext context, Datasource datasource, String requestURL) throws JsonProcessingException {
        Report report = Report.builder()
                .id(datasource.getTemplateId())
                .name(datasource.getTemplateName())
                .fileDescription(datasource.getFileDescription())
                .build();
        byte[] data = createReportData(context, datasource, requestURL);
        report.setData(data);
        return report;
    }

    private byte[] createReportData(@NotNull ReportContext context, Datasource datasource, String requestURL)
            throws JsonProcessingException {
        // Operations are logged before the work, so a failure shows the last step that was
        // reached.
        JournalLogManager.addOperation(context.getJournalId(), OperationType.CREATE_REPORT);

        Body body = createBody(context.getJournalId(), datasource);
        FileType fileType = resolveContentDescription(context.getJournalId(), datasource);
        POIXMLDocument data;
        // Only XLSX selects the spreadsheet handler; every other resolved type falls to the
        // default and is rendered as a Word-style document.
        switch (fileType) {
            case XLSX:
                data = new XssfDocumentHandler(context).createAndGetDocument(
                        datasource.getTemplate(),
                        body,
                        datasource.getInParams(),
                        requestURL);
                break;
            default:
                data = new XwpfDocumentHandler(context).createAndGetDocument(
                        datasource.getTemplate(),
                        body,
                        datasource.getInParams(),
                        requestURL);
                break;
        }
        // The in-memory POI document is serialised to the bytes stored in the Report.
        return CoreUtils.toByteArray(data);
    }

    private Body createBody(@NotNull UUID journalId, Datasource datasource) throws JsonProcessingException {
        try {
            JournalLogManager.addOperation(journalId, OperationType.CREATE_BODY);
            // The datasource's design string is JSON deserialised into the Body that both handlers
            // use as content.
            return Json.MAPPER.readValue(datasource.getDesign(), Body.class);
        } catch (JsonProcessingException e) {
            // The parse error is written to the journal log before rethrowing, so it is recorded
            // even though the caller also receives it.
            JournalLogManager.addErrorMessage(journalId, e.getLocalizedMessage());
            throw e;
        }
    }

    private FileType resolveContentDescription(@NotNull UUID journalId, Datasource datasource) {
        JournalLogManager.addOperation(journalId, OperationType.RESOLVE_CONTENT_DESCRIPTION);
        // The type comes only from the content type of the file description, not from the template
        // bytes.
        return FileType.resolveByContentType(datasource.getFileDescription().getContentType());
    }

    public ReportServiceImpl(final JournalService journalService) {
        this.journalService = journalService;
    }
}
