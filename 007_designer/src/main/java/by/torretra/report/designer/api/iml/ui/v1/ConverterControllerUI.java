/*
 * Renders a DOCX template sent as raw bytes to HTML with Docx4JConverter for the designer's
 * preview. Any other file description gets a fixed HTML placeholder message instead of a
 * conversion. Conversion failures are logged and rethrown as ReportRuntimeException.
 */
package by.torretra.report.designer.api.iml.ui.v1;

import by.torretra.report.designer.api.payload.ConverterRequestBody;
import by.torretra.report.designer.converter.Docx4JConverter;
import by.torretra.report.dto.file.FileDescription;
import by.torretra.report.dto.file.FileType;
import by.torretra.report.exception.ReportRuntimeException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import lombok.extern.slf4j.Slf4j;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Slf4j
@RestController
@RequestMapping
public class ConverterControllerUI {

    @PostMapping(value = "/ui/api/v1/converter/html",
            produces = MediaType.TEXT_HTML_VALUE)
    public ResponseEntity<String> convert2html(@RequestBody ConverterRequestBody body) {
        String html = "";
        // The check compares the whole FileDescription through equals against a fresh DOCX
        // description. Any description that differs, not just XLSX, gets the placeholder.
        if (!body.getFileDescription().equals(new FileDescription(FileType.DOCX))) {
            // The placeholder is still returned with status 200 and a text/html body, so the
            // client shows it in place of a preview.
            return ResponseEntity.ok("<div style='margin-top: 100px;height: 150px;text-align: center;'>Формирование html для шаблона xlsx не поддерживается</div>");
        }
        try (InputStream is = new ByteArrayInputStream(body.getContent());
             ByteArrayOutputStream os = new ByteArrayOutputStream()) {
            new Docx4JConverter().docx2html(is, os);
            // The converter's output bytes are decoded as UTF-8.
            html = os.toString(StandardCharsets.UTF_8.name());
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
            throw new ReportRuntimeException(ex.getMessage(), ex);
        }
        return ResponseEntity.ok(html);
    }
}
