/*
 * Checks two parts of the XLSX path: XSSFHandler filling an image placeholder, and
 * XssfTableRowFinder finding a row by field name. The image cases are with a link, with an empty
 * value and without a size. photo adds a fresh sheet to the given workbook and sets up a Body
 * whose hyperlink setting is the link base. It then runs the handler on cell A1 with a BLOB field
 * holding the picture bytes.
 */
package by.torretra.report.core.xssf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import by.torretra.report.api.xml.XMLParamMap;
import by.torretra.report.core.body.Body;
import by.torretra.report.core.body.Placeholder;
import by.torretra.report.core.body.enums.DataType;
import by.torretra.report.core.processing.document.ReportContext;
import by.torretra.report.core.processing.table.RowCopy;
import by.torretra.report.core.processing.table.xssf.XssfTableRowFinder;
import by.torretra.report.core.recording.RecordingField;

import java.util.List;
import java.util.UUID;

import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFPicture;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;

class XlsxPartsTest {

    /**
     * Decoded once and shared by the tests as picture data.
     */
    private static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    /** The placeholder "#{photo}" of the book's first cell is filled as a size x size picture with the value. */
    private static XSSFCell photo(XSSFWorkbook book, boolean url, Object value, Integer size) {
        XSSFCell cell = book.createSheet().createRow(0).createCell(0);
        cell.setCellValue("#{photo}");
        Placeholder ph = new Placeholder("photo");
        ph.getProperty().getImage().setImage(true);
        ph.getProperty().getImage().setWidth(size);
        ph.getProperty().getImage().setHeight(size);
        ph.getProperty().getUrl().setUrl(url);
        Body body = new Body();
        // The test below expects the picture's link target to start with this setting.
        body.getSetting().setHyperlink("http://host/report");
        ReportContext context = new ReportContext(new XMLParamMap(), UUID.randomUUID());
        context.setBody(body);

        new XSSFHandler(context, book, ph).processPlaceholder(cell, "#{photo}",
                RecordingField.builder().value(value).type(DataType.BLOB).build());
        return cell;
    }

    @Test
    void pictureLinkHasItsRelationship() {
        XSSFWorkbook book = new XSSFWorkbook();
        photo(book, true, PNG, 20);

        var drawing = book.getSheetAt(0).getDrawingPatriarch();
        XSSFPicture picture = (XSSFPicture) drawing.getShapes().get(0);
        // The picture's click hyperlink stores only a relationship id, which must resolve through
        // the drawing part's relationships.
        String id = picture.getCTPicture().getNvPicPr().getCNvPr().getHlinkClick().getId();
        // The expected target is the hyperlink setting followed by an id query parameter; the id
        // is also the failure message.
        assertTrue(drawing.getPackagePart().getRelationship(id).getTargetURI().toString()
                .startsWith("http://host/report?id="), id);
    }

    @Test
    void emptyPictureIsBlanked() {
        XSSFWorkbook book = new XSSFWorkbook();
        XSSFCell cell = photo(book, false, null, 20);

        // A null value leaves the cell with empty text and the workbook without pictures, so the
        // #{photo} text is gone.
        assertEquals("", cell.getStringCellValue());
        assertTrue(book.getAllPictures().isEmpty());
    }

    @Test
    void pictureWithoutSizeIsAdded() {
        XSSFWorkbook book = new XSSFWorkbook();
        // Width and height are both null here, and the picture is still added.
        photo(book, false, PNG, null);

        assertEquals(1, book.getAllPictures().size());
    }

    @Test
    void rowWithGapIsFound() {
        XSSFRow row = new XSSFWorkbook().createSheet().createRow(0);
        row.createCell(0).setCellValue("#{goods.name}");
        // Column 1 has no cell at all, so the finder must step over the missing cell to reach qty
        // in column 2.
        row.createCell(2).setCellValue("#{goods.qty}");
        RowCopy<XSSFRow> copy = new RowCopy<>(row, null);

        // The finder is given the field name without the goods prefix and must answer the same
        // RowCopy instance.
        assertSame(copy, new XssfTableRowFinder().rowForName(List.of(copy), "qty"));
    }
}
