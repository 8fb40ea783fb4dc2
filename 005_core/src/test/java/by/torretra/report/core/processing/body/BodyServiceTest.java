/*
 * Builds small DOCX and XLSX templates in memory, parses them with XwpfBodyService and
 * XssfBodyService, and checks the resulting Body. Placeholders of the form #{...} outside tables
 * become texts, while #{table.field} placeholders make a Table named after the prefix. A row
 * carrying the #{body} marker is the table's body part, and the marker itself is not listed as a
 * placeholder. Each template is written to bytes first, because the services take a byte array.
 */
package by.torretra.report.core.processing.body;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import by.torretra.report.core.body.Body;
import by.torretra.report.core.body.Placeholder;
import by.torretra.report.core.body.Row;
import by.torretra.report.core.body.Table;
import by.torretra.report.core.processing.body.xssf.XssfBodyService;
import by.torretra.report.core.processing.body.xwpf.XwpfBodyService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.junit.jupiter.api.Test;

class BodyServiceTest {

    @Test
    void bodyFromDocxTemplate() throws IOException {
        byte[] docx;
        try (XWPFDocument doc = new XWPFDocument(); ByteArrayOutputStream os = new ByteArrayOutputStream()) {
            XWPFParagraph p = doc.createParagraph();
            // Word often splits a placeholder over several runs.
            p.createRun().setText("Уважаемый #{na");
            p.createRun().setText("me}!");
            XWPFTable table = doc.createTable(2, 2);
            table.getRow(0).getCell(0).setText("Поле");
            table.getRow(0).getCell(1).setText("Цена");
            table.getRow(1).getCell(0).setText("#{body}#{orders.field}");
            table.getRow(1).getCell(1).setText("#{orders.price}");
            doc.write(os);
            docx = os.toByteArray();
        }

        Body body = new XwpfBodyService(docx).createBody();

        // The placeholder split over two runs must come back whole, as name.
        assertEquals(List.of("name"), body.getTexts().stream().map(Placeholder::getName).toList());
        assertEquals(1, body.getTables().size());
        Table table = body.getTables().get(0);
        assertEquals("orders", table.getTableName());
        // The first Word table row holds no placeholders, so it is not among the table's rows;
        // only the #{body} row is. firstBodyRow still reads 1, matching that row's index in the
        // Word table.
        assertEquals(1, table.getFirstBodyRow());
        assertEquals(1, table.getRows().size());
        Row row = table.getRows().get(0);
        assertTrue(row.isBodyPart());
        assertEquals(List.of("field", "price"), row.getCells().stream()
                .flatMap(c -> c.getPlaceholders().stream()).map(Placeholder::getName).toList());
    }

    @Test
    void bodyFromXlsxTemplate() throws IOException {
        byte[] xlsx;
        try (XSSFWorkbook book = new XSSFWorkbook(); ByteArrayOutputStream os = new ByteArrayOutputStream()) {
            XSSFSheet sheet = book.createSheet();
            sheet.createRow(0).createCell(0).setCellValue("Отчёт для #{name}");
            // This row carries an orders placeholder, so unlike the DOCX case it becomes a row of
            // the table, the non-body one.
            XSSFRow head = sheet.createRow(2);
            head.createCell(0).setCellValue("Поле #{orders.field}");
            XSSFRow data = sheet.createRow(3);
            data.createCell(0).setCellValue("#{body}#{orders.field}");
            data.createCell(1).setCellValue("#{orders.price}");
            book.write(os);
            xlsx = os.toByteArray();
        }

        Body body = new XssfBodyService(xlsx).createBody();

        assertEquals(List.of("name"), body.getTexts().stream().map(Placeholder::getName).toList());
        assertEquals(1, body.getTables().size());
        Table table = body.getTables().get(0);
        assertEquals("orders", table.getTableName());
        // firstHeaderRow is the header's sheet index 2, while firstBodyRow is expected as 1 rather
        // than the body row's sheet index 3.
        assertEquals(2, table.getFirstHeaderRow());
        assertEquals(1, table.getFirstBodyRow());
        assertEquals(List.of(false, true), table.getRows().stream().map(Row::isBodyPart).toList());
        assertEquals(List.of("field", "price"), table.getRows().get(1).getCells().stream()
                .flatMap(c -> c.getPlaceholders().stream()).map(Placeholder::getName).toList());
    }
}
