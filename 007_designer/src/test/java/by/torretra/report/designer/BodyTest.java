/*
 * Uploads templates to the body endpoints and checks the Body the designer extracts from them:
 * text placeholders, tables and their data rows. A docx and an xlsx each go to their own endpoint.
 * A zip holds body.json, a saved design, plus a template file, and the answer merges the design
 * with that template. A template of the wrong media type, and a zip without a template, must both
 * fail with a server error.
 */
package by.torretra.report.designer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import by.torretra.report.core.body.Body;
import by.torretra.report.core.body.DataSet;
import by.torretra.report.core.body.Placeholder;
import by.torretra.report.core.body.Row;
import by.torretra.report.core.body.Table;
import by.torretra.report.core.body.enums.DataSetType;
import by.torretra.report.dto.bind.Json;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

class BodyTest extends DesignerTestBase {

    private Body upload(String endpoint, byte[] file, String fileName, String mediaType, HttpHeaders auth) {
        // Templates builds the multipart request and reads the answer back as a Body.
        return Templates.body(rest, endpoint, file, fileName, mediaType, auth);
    }

    private static List<String> texts(Body body) {
        return body.getTexts().stream().map(Placeholder::getName).toList();
    }

    @Test
    void docxAndXlsxTemplatesGiveTheirBody() {
        HttpHeaders auth = signIn();

        Body docx = upload("docx", Templates.docx(), "t.docx", Templates.DOCX, auth);
        assertEquals(List.of("city", "whom", "from"), texts(docx));
        Table orders = docx.getTables().get(0);
        assertEquals("orders", orders.getTableName());
        // Only rows marked as body part are read, so placeholders in header rows are left out; the
        // rest are flattened in row order, then cell order.
        assertEquals(List.of("item", "price"), orders.getRows().stream().filter(Row::isBodyPart)
                .flatMap(r -> r.getCells().stream()).flatMap(c -> c.getPlaceholders().stream())
                .map(Placeholder::getName).toList());

        Body xlsx = upload("xlsx", Templates.xlsx(), "t.xlsx", Templates.XLSX, auth);
        assertEquals(List.of("whom"), texts(xlsx));
        assertEquals("goods", xlsx.getTables().get(0).getTableName());
        assertEquals(2, xlsx.getTables().get(0).getFirstHeaderRow());
    }

    @Test
    void templateOfTheWrongMediaTypeIsRefused() {
        ResponseEntity<String> answer = rest.postForEntity("/ui/api/v1/body/xlsx",
                Templates.content(Templates.docx(), "t.docx", Templates.DOCX, signIn()), String.class);
        // A docx sent to the xlsx endpoint is refused, and the refusal arrives as status 500
        // rather than a 4xx.
        assertEquals(HttpStatus.INTERNAL_SERVER_ERROR, answer.getStatusCode());
    }

    @Test
    void zipMergesItsBodyWithItsTemplate() throws IOException {
        HttpHeaders auth = signIn();
        Body design = upload("docx", Templates.docx(), "t.docx", Templates.DOCX, auth);
        // The design gains an XML dataset, bound to the first table, and the second text, whom,
        // gets an expression, so the merge can show which parts survive.
        DataSet dataSet = new DataSet(DataSetType.XML);
        dataSet.setName("orders");
        design.getDataSets().add(dataSet);
        design.getTables().get(0).setDataSetId(dataSet.getUniqueId());
        design.getTexts().get(1).applyExpression("fioDative(inParam(fio))");
        // The template of the zip has lost "city", "from" and the table, and gained "extra".
        byte[] zip = zip(Json.MAPPER.writeValueAsBytes(design), "template.docx", xwpfWithTexts("#{whom}", "#{extra}"));
        // The merge runs on the server from the zip alone, with no design state kept between the
        // two uploads.
        Body merged = upload("zip", zip, "b.zip", "application/zip", auth);

        // Only placeholders found in the new template remain, in its order.
        assertEquals(List.of("whom", "extra"), texts(merged));
        // whom keeps its expression even though it moved from index 1 to 0, so texts are matched
        // by name, not by position.
        assertEquals("fioDative(inParam(fio))", merged.getTexts().get(0).obtainExpression());
        // The dataset survives the merge even though the table that used it is gone.
        assertEquals(List.of(dataSet.getUniqueId()), merged.getDataSets().stream().map(DataSet::getUniqueId).toList());
        // The table is dropped because the new template has none.
        assertEquals(0, merged.getTables().size());
    }

    @Test
    void zipWithoutTemplateIsRefused() throws IOException {
        ResponseEntity<String> answer = rest.postForEntity("/ui/api/v1/body/zip",
                Templates.content(zip("{}".getBytes(), "notes.txt", new byte[]{1}), "b.zip", "application/zip",
                        signIn()), String.class);
        // The only entry besides body.json is a text file, so no template is found and the upload
        // ends in status 500.
        assertEquals(HttpStatus.INTERNAL_SERVER_ERROR, answer.getStatusCode());
    }

    /**
     * Builds a minimal docx with one paragraph and one run per string, so each #{...} stays whole
     * inside a single run.
     */
    private static byte[] xwpfWithTexts(String... paragraphs) throws IOException {
        try (XWPFDocument doc = new XWPFDocument();
             ByteArrayOutputStream os = new ByteArrayOutputStream()) {
            for (String text : paragraphs) {
                doc.createParagraph().createRun().setText(text);
            }
            doc.write(os);
            return os.toByteArray();
        }
    }

    /**
     * Writes body.json first, then the template. Closing the ZipOutputStream in the try finishes
     * the archive before its bytes are taken.
     */
    private static byte[] zip(byte[] json, String templateName, byte[] template) throws IOException {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(os)) {
            zip.putNextEntry(new ZipEntry("body.json"));
            zip.write(json);
            zip.putNextEntry(new ZipEntry(templateName));
            zip.write(template);
        }
        return os.toByteArray();
    }
}
