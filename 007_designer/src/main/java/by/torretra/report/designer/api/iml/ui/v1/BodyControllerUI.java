/*
 * Receives uploaded report templates as multipart content and turns them into a Body through
 * Apache POI. A .docx goes to XwpfBodyService and an .xlsx to XssfBodyService. A zip holding a
 * saved JSON body and a template gives two bodies, which BodyOperator merges into a new one. Every
 * wrong-format or incomplete upload fails with a ReportRuntimeException carrying the
 * CONTENT_TYPE_EXCEPTION message key.
 */
package by.torretra.report.designer.api.iml.ui.v1;

import by.torretra.report.core.body.Body;
import by.torretra.report.core.body.processing.BodyOperator;
import by.torretra.report.core.processing.body.xssf.XssfBodyService;
import by.torretra.report.core.processing.body.xwpf.XwpfBodyService;
import by.torretra.report.core.utils.file.ZipUtils;
import by.torretra.report.designer.api.Message;
import by.torretra.report.designer.api.utils.MultipartFileContentType;
import by.torretra.report.dto.bind.Json;
import by.torretra.report.exception.ReportException;
import by.torretra.report.exception.ReportRuntimeException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.List;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping
public class BodyControllerUI {

    @PostMapping(value = "/ui/api/v1/body/docx",
            consumes = {MediaType.MULTIPART_FORM_DATA_VALUE, MediaType.APPLICATION_JSON_VALUE},
            produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<Body> getBodyOfDocx(
            @RequestPart(name = "content") MultipartFile content) throws IOException {
        // The declared content type has to equal the DOCX value exactly. Calling equals on the
        // constant's value also rejects an upload with no content type, because that value is null
        // and never matches.
        if (!MultipartFileContentType.DOCX.getValue().equals(content.getContentType())) {
            throw new ReportRuntimeException(Message.CONTENT_TYPE_EXCEPTION.getMessageKey());
        }
        // try-with-resources closes the POI document when the block is left, whether the body was
        // built or parsing threw.
        try (XWPFDocument xwpfDoc = new XWPFDocument(content.getInputStream())) {
            Body body = new XwpfBodyService(xwpfDoc).createBody();
            return ResponseEntity.ok(body);
        }
    }

    @PostMapping(value = "/ui/api/v1/body/xlsx",
            consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
    public ResponseEntity<Body> getBodyOfXlsx(
            @RequestPart(name = "content") MultipartFile content) throws IOException {
        // Same exact-match check as the docx endpoint, against the XLSX value.
        if (!MultipartFileContentType.XLSX.getValue().equals(content.getContentType())) {
            throw new ReportRuntimeException(Message.CONTENT_TYPE_EXCEPTION.getMessageKey());
        }
        try (XSSFWorkbook xssfBook = new XSSFWorkbook(content.getInputStream())) {
            Body body = new XssfBodyService(xssfBook).createBody();
            return ResponseEntity.ok(body);
        }
    }

    // Expects a zip with exactly two entries: a JSON body and a docx/xlsx template
    @PostMapping(value = "/ui/api/v1/body/zip",
            consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
    public ResponseEntity<Body> getBodyOfZip(
            @RequestPart(name = "content") MultipartFile content) throws IOException, ReportException {
        // Only a bare docx or xlsx upload is turned away here. Any other type that resolve accepts
        // goes on to be unpacked as a zip.
        MultipartFileContentType contentType = MultipartFileContentType.resolve(content.getContentType());
        if (contentType.equals(MultipartFileContentType.DOCX) || contentType.equals(MultipartFileContentType.XLSX)) {
            throw new ReportException("content type " + content.getContentType() + " are not supported");
        }
        List<ZipUtils.Entry> entryList = ZipUtils.fromZip(content.getInputStream());
        Body fromJSON = null;
        Body fromTemplate = null;
        // This count check runs before any entry is parsed, so a zip with one or three entries
        // fails without reading any content.
        if (entryList.size() != 2) {
            throw new ReportRuntimeException(Message.CONTENT_TYPE_EXCEPTION.getMessageKey());
        }
        for (ZipUtils.Entry entry : entryList) {
            // Entries are sorted by a substring match on the name, not by the extension. For
            // example, "body.json.docx" counts as the JSON entry.
            if (entry.getFileName().contains(".json")) {
                // A later entry of the same kind overwrites the earlier result. Two JSON entries
                // therefore leave fromTemplate null, and the request is rejected at the end.
                fromJSON = Json.MAPPER.readValue(entry.getFile(), Body.class);
            } else {
                ByteArrayInputStream bais = new ByteArrayInputStream(entry.getFile());
                // An empty template entry is rejected before POI is asked to parse it.
                if (bais.available() == 0) {
                    throw new ReportRuntimeException(Message.CONTENT_TYPE_EXCEPTION.getMessageKey());
                }
                // A non-JSON entry whose name contains neither ".docx" nor ".xlsx" leaves
                // fromTemplate null, which ends in the error below.
                if (entry.getFileName().contains(".docx")) {
                    try (XWPFDocument xwpfDoc = new XWPFDocument(bais)) {
                        fromTemplate = new XwpfBodyService(xwpfDoc).createBody();
                    }
                } else if (entry.getFileName().contains(".xlsx")) {
                    try (XSSFWorkbook xssfBook = new XSSFWorkbook(bais)) {
                        fromTemplate = new XssfBodyService(xssfBook).createBody();
                    }
                }
            }
        }
        if (fromJSON != null && fromTemplate != null) {
            // The JSON body is the base the template body is merged into. The merge returns a new
            // Body, not a modified fromJSON.
            Body mergedBody = new BodyOperator(fromJSON).mergeWithAndGetNewBody(fromTemplate);
            return ResponseEntity.ok(mergedBody);
        } else {
            throw new ReportRuntimeException(Message.CONTENT_TYPE_EXCEPTION.getMessageKey());
        }
    }
}
