/*
 * Builds a report from a Datasource posted by the designer UI. A journal entry is started first,
 * recording a copy of the datasource with its file description filled in, the client address and
 * the request URI. The journal id then goes into a ReportContext built from the datasource's XML
 * parameter map with JDBC connection priority. ReportService creates the report, and the report is
 * returned together with the journal id so the client can look up the journal later.
 */
package by.torretra.report.designer.api.iml.ui.v1;

import by.torretra.report.api.mapstruct.utils.FileTypeResolver;
import by.torretra.report.api.xml.XMLParamMap;
import by.torretra.report.back.common.service.JournalService;
import by.torretra.report.back.common.service.ReportService;
import by.torretra.report.core.body.jdbc.ConnectionPriority;
import by.torretra.report.core.processing.document.ReportContext;
import by.torretra.report.core.utils.DatasourceUtils;
import by.torretra.report.designer.api.payload.ReportResponseEntity;
import by.torretra.report.designer.utils.RequestHeaderExtractor;
import by.torretra.report.dto.datasource.Datasource;
import by.torretra.report.dto.file.FileDescription;
import by.torretra.report.dto.file.FileType;
import by.torretra.report.dto.report.Report;

import com.fasterxml.jackson.core.JsonProcessingException;

import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping
public class ReportControllerUI {

    private final JournalService journalService;

    private final ReportService reportService;

    public ReportControllerUI(JournalService journalService, ReportService reportService) {
        this.journalService = journalService;
        this.reportService = reportService;
    }

    @PostMapping(
            value = "/ui/api/v1/report",
            produces = MediaType.APPLICATION_JSON_VALUE
    )
    public ResponseEntity<ReportResponseEntity> createReport(
            @RequestBody Datasource datasource,
            HttpServletRequest request) throws JsonProcessingException {
        // The journal is started before the report is built, because its id is needed for the
        // context and for the response.
        UUID journalId = startJournal(datasource, request);
        // The URL passed to the report service is produced by
        // RequestHeaderExtractor.excludeClientIP from the request.
        String requestURL = new RequestHeaderExtractor().excludeClientIP(request);

        Report report = reportService.createReport(createContext(datasource, journalId), datasource, requestURL);

        ReportResponseEntity responseEntity = new ReportResponseEntity();
        responseEntity.setReport(report);
        responseEntity.setJournalId(journalId);

        return ResponseEntity.ok(responseEntity);
    }

    private ReportContext createContext(Datasource datasource, UUID journalId) {
        // The datasource is converted into the XMLParamMap the report context expects.
        XMLParamMap xmlMap = DatasourceUtils.toXmlParamMap(datasource);
        ReportContext context = new ReportContext(xmlMap, journalId);
        // The context is told to prefer JDBC connections.
        context.setConnectionPriority(ConnectionPriority.JDBC);
        return context;
    }

    private UUID startJournal(final Datasource datasource, HttpServletRequest request) {
        // toBuilder starts from a copy of the incoming datasource, so changes made through the
        // builder reach only the journaled copy.
        Datasource.DatasourceBuilder builder = datasource.toBuilder();
        if (datasource.getTemplateId() != null) {
            builder.templateName(datasource.getTemplateName()).build();
        }
        // When no file description was sent, the file type is resolved from the input parameters.
        // It is written both into the incoming datasource, so createContext and createReport see
        // it, and into the journaled copy.
        if (datasource.getFileDescription() == null) {
            FileType fileType = FileTypeResolver.resolve(datasource.getInParams());
            datasource.setFileDescription(new FileDescription(fileType));
            builder.fileDescription(datasource.getFileDescription());
        }
        // The caller's remote address and the request URI are stored with the journal entry.
        String clientIp = request.getRemoteAddr();
        String endpointUri = request.getRequestURI();
        return journalService.startJournal(clientIp, endpointUri, builder.build());
    }
}
