/*
 * Runs whole templates through XwpfDocumentHandler and XssfDocumentHandler and checks the filled
 * reports. Each test writes a template to bytes, parses it into a Body, binds its tables to an XML
 * data set with bindGoods, and fills it from the ReportContext that goods builds. The data-set
 * name, the column name item and the placeholder names must agree for values to arrive. The DOCX
 * test covers tables in first-page headers and footers; the XLSX test covers a repeated row next
 * to a numeric cell.
 */
package by.torretra.report.core.processing.document;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import by.torretra.report.api.xml.XMLParam;
import by.torretra.report.api.xml.XMLParamCell;
import by.torretra.report.api.xml.XMLParamMap;
import by.torretra.report.api.xml.XMLParamRow;
import by.torretra.report.core.body.Body;
import by.torretra.report.core.body.DataSet;
import by.torretra.report.core.body.OutputValue;
import by.torretra.report.core.body.Table;
import by.torretra.report.core.body.enums.DataSetType;
import by.torretra.report.core.body.enums.DataType;
import by.torretra.report.core.processing.body.xssf.XssfBodyService;
import by.torretra.report.core.processing.body.xwpf.XwpfBodyService;
import by.torretra.report.core.processing.document.xssf.XssfDocumentHandler;
import by.torretra.report.core.processing.document.xwpf.XwpfDocumentHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.poi.ooxml.POIXMLDocument;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.wp.usermodel.HeaderFooterType;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFHeaderFooter;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.junit.jupiter.api.Test;

class DocumentHandlerTest {

    /** The XML data set "goods" holds the records of one "item" column. */
    private static ReportContext goods(String... items) {
        XMLParam goods = new XMLParam();
        // Header and rows use the same column number 1, which ties each row's value to the field
        // item.
        goods.setHeader(List.of(new XMLParamCell(1, "item")));
        goods.setBody(Arrays.stream(items).map(item -> {
            XMLParamRow row = new XMLParamRow();
            row.setCells(List.of(new XMLParamCell(1, item)));
            return row;
        }).toList());
        XMLParamMap map = new XMLParamMap();
        map.getData().put("goods", goods);
        // A fresh random UUID per call; nothing in these tests depends on its value.
        return new ReportContext(map, UUID.randomUUID());
    }

    /** Each table is filled, row per record, from the data set "goods", each placeholder from the field of its name. */
    private static void bindGoods(Body body, List<Table> tables) {
        DataSet dataSet = new DataSet(DataSetType.XML);
        dataSet.setName("goods");
        body.getDataSets().add(dataSet);
        tables.forEach(table -> {
            // The table refers to the data set by its generated unique id, so the set is created
            // and added to the body first. The dynamic flag is then set on every table passed in.
            table.setDataSetId(dataSet.getUniqueId());
            table.getProperty().getDynamic().setDynamic(true);
            // Every placeholder, the title one included, gets a VARCHAR output value of its own
            // name; goods.title finds no matching field in the data.
            table.getRows().forEach(row -> row.getCells().forEach(cell -> cell.getPlaceholders().forEach(
                    ph -> ph.setBindingName(new OutputValue(ph.getName(), DataType.VARCHAR)))));
        });
    }

    private static byte[] bytes(POIXMLDocument document) {
        // The document is a try-with-resources resource too, so it is closed once written. An
        // IOException becomes unchecked, so callers need no throws clause.
        try (document; ByteArrayOutputStream os = new ByteArrayOutputStream()) {
            document.write(os);
            return os.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * A first-page header and footer each hold a table, beside the default header and footer. The title
     * placeholder has no data, so it stays in the filled table.
     */
    @Test
    void headerAndFooterTablesAreFilledOnce() throws IOException {
        XWPFDocument doc = new XWPFDocument();
        doc.createParagraph().createRun().setText("Текст");
        // Both first-page parts get the same two-row table: a title row whose placeholder has no
        // data, and a #{body} row repeated per record.
        for (XWPFHeaderFooter part : List.of(doc.createHeader(HeaderFooterType.FIRST), doc.createFooter(HeaderFooterType.FIRST))) {
            XWPFTable table = part.createTable(2, 1);
            table.getRow(0).getCell(0).setText("Товар #{goods.title}");
            table.getRow(1).getCell(0).setText("#{body}#{goods.item}");
            part.createParagraph();
        }
        // The default header and footer hold plain paragraphs only, so the only tables are those
        // of the first-page parts.
        doc.createHeader(HeaderFooterType.DEFAULT).createParagraph().createRun().setText("Шапка");
        doc.createFooter(HeaderFooterType.DEFAULT).createParagraph().createRun().setText("Подвал");
        byte[] template = bytes(doc);
        Body body = new XwpfBodyService(template).createBody();
        // Only the first-page tables are bound; the Body reports them under getHeader and
        // getFooter.
        bindGoods(body, List.of(body.getHeader().getTables().get(0), body.getFooter().getTables().get(0)));

        XWPFDocument report = new XwpfDocumentHandler(goods("Чай", "Кофе")).createAndGetDocument(template, body,
                Map.of(), "http://host");

        // Index 0 is expected to be the first-page header and footer, each holding exactly one row
        // per record after the title; a second fill would add two more rows.
        for (XWPFHeaderFooter part : List.of(report.getHeaderArray(0), report.getFooterArray(0))) {
            List<String> rows = part.getTables().get(0).getRows().stream().map(row -> row.getCell(0).getText()).toList();
            assertEquals(List.of("Товар #{goods.title}", "Чай", "Кофе"), rows);
        }
    }

    /** The row repeated per record also holds a number. */
    @Test
    void xlsxTableRowWithNumberIsFilled() throws IOException {
        XSSFWorkbook book = new XSSFWorkbook();
        XSSFRow row = book.createSheet().createRow(0);
        row.createCell(0).setCellValue("#{body}#{goods.item}");
        // A plain numeric cell shares the body row, so it must be copied with the row as a number.
        row.createCell(1).setCellValue(20);
        byte[] template = bytes(book);
        Body body = new XssfBodyService(template).createBody();
        bindGoods(body, body.getTables());

        XSSFSheet sheet = new XssfDocumentHandler(goods("Чай", "Кофе")).createAndGetDocument(template, body,
                Map.of(), "http://host").getSheetAt(0);

        // The first record fills template row 0, and the second fills a new row 1 below it.
        assertEquals("Чай", sheet.getRow(0).getCell(0).getStringCellValue());
        assertEquals("Кофе", sheet.getRow(1).getCell(0).getStringCellValue());
        // Type and value are checked together: 20 must stay numeric in the copied row, not become
        // text.
        assertTrue(sheet.getRow(1).getCell(1).getCellType() == CellType.NUMERIC
                && sheet.getRow(1).getCell(1).getNumericCellValue() == 20);
    }
}
