/*
 * Builds small DOCX and XLSX templates in memory with POI and uploads them to the designer's body
 * endpoints as multipart requests. docx and xlsx write placeholders and a repeating table row,
 * bytes serializes the document, and content wraps the bytes as a file part. body posts that part
 * and returns the parsed Body design. ReportTest relies on the order of the paragraphs and the
 * sheet rows written here.
 */
package by.torretra.report.designer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import by.torretra.report.core.body.Body;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.apache.poi.ooxml.POIXMLDocument;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * Small docx and xlsx templates built with POI, and the multipart body the designer's upload endpoints take.
 */
final class Templates {

    /**
     * Media types set on the uploaded file part.
     */
    static final String DOCX = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
    static final String XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";

    private Templates() {
    }

    static byte[] docx() {
        // "orders" matches the XML data set and tables key that ReportTest uses.
        return docx("orders");
    }

    /** Three text placeholders and a table of the given name whose second row repeats per record. */
    static byte[] docx(String tableName) {
        XWPFDocument doc = new XWPFDocument();
        // Paragraph order fixes the design's text indexes: city at 0, whom at 1, from at 2.
        doc.createParagraph().createRun().setText("Город: #{city}");
        doc.createParagraph().createRun().setText("Выдано #{whom}");
        doc.createParagraph().createRun().setText("От #{from}");
        XWPFTable table = doc.createTable(2, 2);
        table.getRow(0).getCell(0).setText("Товар");
        table.getRow(0).getCell(1).setText("Цена");
        // The #{body} marker in the first cell marks row 1 as the row to repeat. The placeholders
        // carry the table name as prefix, so the data set of that name fills them.
        table.getRow(1).getCell(0).setText("#{body}#{" + tableName + ".item}");
        table.getRow(1).getCell(1).setText("#{" + tableName + ".price}");
        return bytes(doc);
    }

    /** A text placeholder and a table "goods" whose row repeats per record. */
    static byte[] xlsx() {
        XSSFWorkbook book = new XSSFWorkbook();
        // Row 0 holds the text; row 1 stays empty and row 2 is the repeating row. Records
        // therefore start at sheet row 2.
        book.createSheet().createRow(0).createCell(0).setCellValue("Выдано #{whom}");
        XSSFRow row = book.getSheetAt(0).createRow(2);
        row.createCell(0).setCellValue("#{body}#{goods.name}");
        row.createCell(1).setCellValue("#{goods.qty}");
        return bytes(book);
    }

    /** Uploads a template (or zip) to /ui/api/v1/body/{endpoint} and answers the Body it gives. */
    static Body body(TestRestTemplate rest, String endpoint, byte[] file, String fileName, String mediaType,
                     HttpHeaders auth) {
        // Posts the multipart upload, asserts 200 and returns the Body the designer derived from
        // the file.
        ResponseEntity<Body> answer = rest.postForEntity("/ui/api/v1/body/" + endpoint,
                content(file, fileName, mediaType, auth), Body.class);
        assertEquals(HttpStatus.OK, answer.getStatusCode());
        return answer.getBody();
    }

    static HttpEntity<MultiValueMap<String, Object>> content(byte[] file, String fileName, String mediaType,
                                                              HttpHeaders headers) {
        HttpHeaders partHeaders = new HttpHeaders();
        partHeaders.setContentType(MediaType.parseMediaType(mediaType));
        MultiValueMap<String, Object> parts = new LinkedMultiValueMap<>();
        // A plain ByteArrayResource has no filename, and Spring's form converter writes a part as
        // a file only when a filename is present, so the anonymous subclass supplies one.
        parts.add("content", new HttpEntity<>(new ByteArrayResource(file) {
            @Override
            public String getFilename() {
                return fileName;
            }
        }, partHeaders));
        HttpHeaders requestHeaders = new HttpHeaders();
        // Copies the session or auth headers, then sets multipart/form-data; the converter adds
        // the boundary when it writes the request.
        requestHeaders.addAll(headers);
        requestHeaders.setContentType(MediaType.MULTIPART_FORM_DATA);
        return new HttpEntity<>(parts, requestHeaders);
    }

    private static byte[] bytes(POIXMLDocument document) {
        // The document is listed as a resource, so it is closed once written. The IOException is
        // wrapped so that docx() and xlsx() need no throws clause.
        try (document; ByteArrayOutputStream os = new ByteArrayOutputStream()) {
            document.write(os);
            return os.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
