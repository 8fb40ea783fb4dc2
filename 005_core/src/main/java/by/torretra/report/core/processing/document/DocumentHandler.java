/*
 * Fills a POI OOXML template with report data. A public createAndGetDocument loads the template
 * bytes into a document and derives a Body from it. That Body is merged with a caller-supplied or
 * JSON-parsed Body, then params and the request hyperlink are applied. The merged Body and a JEXL
 * built from it are stored in the shared ReportContext. Body variables are then evaluated into
 * that JEXL context, and the merged body goes to the subclass's processDocument. Each stage adds
 * an operation to the journal under the context's journal id. Subclasses supply loading, body and
 * table services and document processing, all working on the document held by this handler.
 */
package by.torretra.report.core.processing.document;

import by.torretra.report.api.wrapper.ReportWrapper;
import by.torretra.report.api.xml.XMLParam;
import by.torretra.report.api.xml.XMLParamMap;
import by.torretra.report.core.body.Body;
import by.torretra.report.core.body.Table;
import by.torretra.report.core.body.processing.BodyOperator;
import by.torretra.report.core.body.processing.TableSorter;
import by.torretra.report.core.jexl.JEXL;
import by.torretra.report.core.logging.JournalLogManager;
import by.torretra.report.core.processing.body.BodyService;
import by.torretra.report.core.processing.recording.RecordingService;
import by.torretra.report.core.processing.recording.RecordingServiceImpl;
import by.torretra.report.core.processing.table.TableService;
import by.torretra.report.core.recording.RecordingField;
import by.torretra.report.core.utils.DatasourceUtils;
import by.torretra.report.dto.bind.Json;
import by.torretra.report.dto.datasource.Datasource;
import by.torretra.report.dto.journal.OperationType;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.poi.ooxml.POIXMLDocument;
import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * D is the POI document type being filled. T is the document-level table type that the subclass's
 * TableService works on.
 */
public abstract class DocumentHandler<D extends POIXMLDocument, T> {

    private static final Logger log = LoggerFactory.getLogger(DocumentHandler.class);

    public static final int HOLDER_GROUP = 1;
    public static final int TABLE_GROUP = 2;
    public static final int FIELD_GROUP = 3;

    protected final ReportContext context;
    private final RecordingService recordingService;

    /**
     * Set by initDocumentAndGetBody and returned by the public createAndGetDocument methods;
     * processTables and getDocument read it, so they depend on a template having been loaded
     * first.
     */
    private D document;

    protected DocumentHandler(@NotNull final ReportContext context) {
        this.context = context;
        this.recordingService = new RecordingServiceImpl(context);
    }

    private DocumentHandler(@NotNull final UUID journalId) {
        this.context = new ReportContext(new XMLParamMap(), journalId);
        this.recordingService = new RecordingServiceImpl(context);
    }

    private DocumentHandler(@NotNull final XMLParamMap xmlMap, @NotNull final UUID journalId) {
        this.context = new ReportContext(xmlMap, journalId);
        this.recordingService = new RecordingServiceImpl(context);
    }

    /**
     * Wraps a single XMLParam: its params are copied into the map's params, and the XMLParam
     * itself is stored in the data map under the key "XML".
     */
    private DocumentHandler(@NotNull final XMLParam xml, @NotNull final UUID journalId) {
        XMLParamMap xmlMap = new XMLParamMap();
        xmlMap.getParams().putAll(xml.getParams());
        xmlMap.getData().put("XML", xml);
        this.context = new ReportContext(xmlMap, journalId);
        this.recordingService = new RecordingServiceImpl(context);
    }

    /**
     * The XMLParamMap is built from the Datasource by DatasourceUtils.
     */
    private DocumentHandler(@NotNull final Datasource dataSource, @NotNull final UUID journalId) {
        final XMLParamMap xmlMap = DatasourceUtils.toXmlParamMap(dataSource);
        this.context = new ReportContext(xmlMap, journalId);
        this.recordingService = new RecordingServiceImpl(context);
    }

    /**
     * Creates and returns the document after merging the source document and template document
     *
     * @param template template file content
     * @param body     parsed json of the original document
     * @param params   parameters of input document
     * @return document with filled in data from recordings
     */
    public final D createAndGetDocument(final byte[] template, @NotNull final Body body, @NotNull final Map<String, String> params, @NotNull final String requestURL) {
        // The template is loaded first, so the document exists before merging and processing use
        // it.
        final Body fromTemplate = initDocumentAndGetBody(template);
        JournalLogManager.addOperation(context.getJournalId(), OperationType.MERGE_BODY);
        final Body mergedBody = mergeWithAndGetNewBody(body, fromTemplate, params, requestURL);
        return createAndGetDocument(mergedBody);
    }

    public final D createAndGetDocument(@NotNull final ReportWrapper reportWrapper, @NotNull final String requestURL) {
        final Body fromTemplate = initDocumentAndGetBody(reportWrapper.getReport());
        final Body fromJSON;
        try {
            // If the JSON cannot be parsed, the error goes to the journal and the log. The
            // document already loaded from the template is returned without being filled.
            fromJSON = Json.MAPPER.readValue(reportWrapper.getBodyWrapper().getJson(), Body.class);
        } catch (Exception ex) {
            JournalLogManager.addErrorMessage(context.getJournalId(), ex.getLocalizedMessage());
            log.error(ex.getMessage(), ex);
            return document;
        }
        JournalLogManager.addOperation(context.getJournalId(), OperationType.MERGE_BODY);
        Body mergedBody = mergeWithAndGetNewBody(fromJSON, fromTemplate, reportWrapper.getBodyWrapper().getParams(), requestURL);
        return createAndGetDocument(mergedBody);
    }

    /**
     * Variables are processed before the document so their values are already in the JEXL context
     * when the document content is handled.
     */
    private D createAndGetDocument(Body mergedBody) {
        JournalLogManager.addOperation(context.getJournalId(), OperationType.PROCESS_VARIABLES);
        processVariables(context);
        JournalLogManager.addOperation(context.getJournalId(), OperationType.PROCESS_DOCUMENT);
        processDocument(mergedBody);
        JournalLogManager.addOperation(context.getJournalId(), OperationType.MERGE_HTML);
        return document;
    }

    private Body mergeWithAndGetNewBody(Body fromJSON, Body fromTemplate, @NotNull Map<String, String> params, @NotNull final String requestURL) {
        // BodyOperator merges the caller's body with the template body. The result's hyperlink is
        // then prefixed with requestURL: "/app" and "/r" give "/app/r".
        final Body mergedBody = new BodyOperator(fromJSON).mergeWithAndGetNewBody(fromTemplate);
        String hyperlink = requestURL + mergedBody.getSetting().getHyperlink();
        mergedBody.getSetting().setHyperlink(hyperlink);
        mergedBody.applyParamsFromMap(params);
        // The body and JEXL must be stored in the context here, because processVariables and the
        // table services read them from the context.
        context.setBody(mergedBody);
        final JEXL jexl = JEXL.builder().body(mergedBody).build();
        context.setJexl(jexl);
        return mergedBody;
    }

    /**
     * Records LOAD_DOCUMENT, loads the template into the document field, then asks the subclass's
     * body service to build a Body from that document.
     */
    protected Body initDocumentAndGetBody(byte[] template) {
        JournalLogManager.addOperation(context.getJournalId(), OperationType.LOAD_DOCUMENT);
        this.document = loadDocument(template);
        BodyService<D, T> bodyService = createBodyService(this.document);
        JournalLogManager.addOperation(context.getJournalId(), OperationType.CREATE_BODY);
        return bodyService.createBody();
    }

    /**
     * Wraps the bytes in an in-memory stream for the subclass's stream loader.
     */
    protected D loadDocument(final byte[] template) {
        return loadDocument(new ByteArrayInputStream(template));
    }

    protected abstract D loadDocument(@NotNull final InputStream stream);

    protected abstract void processDocument(@NotNull final Body mergedBody);

    protected abstract TableService<T> createTableService(D document);

    protected abstract BodyService<D, T> createBodyService(D document);

    protected abstract D mergeHtml(D document);

    /**
     * For each body variable, the recording service computes a field, and the field's value is
     * copied onto the variable. The variable is then registered in the JEXL context under its
     * name. This needs the context's body and JEXL to be set beforehand.
     */
    protected final void processVariables(@NotNull final ReportContext context) {
        context.getBody()
                .getVariables()
                .forEach(v -> {
                    RecordingField field = getRecordingService().createRecordingField(v);
                    v.setValue(field.getValue());
                    context.getJexl().getContext().set(v.getName(), v);
                });
    }

    /**
     * Tables are processed in the order given by TableSorter, not in their list order. A table
     * service is created for the current document on each call.
     */
    protected final void processTables(List<T> docTables, List<Table> tables) {
        List<Table> ordTable = new TableSorter().sortTableList(tables);
        final TableService<T> tableService = createTableService(document);
        for (Table table : ordTable) {
            tableService.processTable(table, docTables, context);
        }
    }

    public ReportContext getContext() {
        return context;
    }

    protected RecordingService getRecordingService() {
        return recordingService;
    }

    protected D getDocument() {
        return document;
    }
}
