/*
 * Posts a template's bytes with its file kind to the HTML converter and checks the answer. A docx
 * becomes HTML with its table kept and its placeholders shown as literal text. An xlsx gets a
 * notice in the body instead of an error status.
 */
package by.torretra.report.designer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import by.torretra.report.designer.api.payload.ConverterRequestBody;
import by.torretra.report.dto.file.FileDescription;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

class ConverterTest extends DesignerTestBase {

    private ResponseEntity<String> convert(FileDescription description, byte[] content, HttpHeaders auth) {
        // The body is built from the payload class itself, so its JSON shape is the one the
        // endpoint binds.
        ConverterRequestBody body = new ConverterRequestBody();
        body.setFileDescription(description);
        body.setContent(content);
        return exchange("/ui/api/v1/converter/html", HttpMethod.POST, body, auth, String.class);
    }

    @Test
    void docxTemplateBecomesHtmlAndXlsxTheNotice() {
        HttpHeaders auth = signIn();

        ResponseEntity<String> docx = convert(FileDescription.DOCX, Templates.docx(), auth);
        assertEquals(HttpStatus.OK, docx.getStatusCode());
        assertTrue(docx.getBody().contains("<table"), docx.getBody());
        assertTrue(docx.getBody().contains("Выдано #{whom}"), docx.getBody());
        // Placeholders pass through unchanged, and #{body} with #{orders.item} comes out as one
        // unbroken string.
        assertTrue(docx.getBody().contains("#{body}#{orders.item}"), docx.getBody());

        ResponseEntity<String> xlsx = convert(FileDescription.XLSX, Templates.xlsx(), auth);
        assertEquals(HttpStatus.OK, xlsx.getStatusCode());
        // The xlsx refusal still arrives with status OK, so only the text tells it apart from a
        // result.
        assertTrue(xlsx.getBody().contains("Формирование html для шаблона xlsx не поддерживается"), xlsx.getBody());
    }
}
