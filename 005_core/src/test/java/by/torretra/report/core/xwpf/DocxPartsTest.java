/*
 * Checks parts of the DOCX path: XWPFHandler turning a URL placeholder into a hyperlink run,
 * XWPFRunFormatConsumer applying a Format, HtmlBuilder merging class-based styles into inline
 * ones, and XWPFCloner copying tables between documents. The hyperlink helper lets each test set
 * the source run's formatting, runs the handler on the paragraph and answers the last run. That
 * run must carry the value text, and the tests then check which formatting carried over.
 */
package by.torretra.report.core.xwpf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import by.torretra.report.api.format.Format;
import by.torretra.report.api.xml.XMLParamMap;
import by.torretra.report.core.body.Body;
import by.torretra.report.core.body.Placeholder;
import by.torretra.report.core.body.enums.DataType;
import by.torretra.report.core.processing.document.ReportContext;
import by.torretra.report.core.processing.html.HtmlBuilder;
import by.torretra.report.core.processing.style.xwpf.XWPFRunFormatConsumer;
import by.torretra.report.core.processing.table.xwpf.XwpfParagraphUtils;
import by.torretra.report.core.recording.RecordingField;
import by.torretra.report.dto.css.InlineStylesheet;

import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import org.apache.poi.xwpf.usermodel.BodyElementType;
import org.apache.poi.xwpf.usermodel.IBodyElement;
import org.apache.poi.xwpf.usermodel.UnderlinePatterns;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableCell;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.junit.jupiter.api.Test;

class DocxPartsTest {

    /** A source run holding "#{link}" becomes a link to "Сайт"; the link run is answered. */
    private static XWPFRun hyperlink(Consumer<XWPFRun> sourceRun) {
        XWPFParagraph p = new XWPFDocument().createParagraph();
        XWPFRun run = p.createRun();
        run.setText("#{link}");
        // The source run's formatting is set before processing, so it is what the link run is
        // built from.
        sourceRun.accept(run);
        Placeholder ph = new Placeholder("link");
        ph.getProperty().getUrl().setUrl(true);
        Body body = new Body();
        body.getSetting().setHyperlink("http://host/report");
        ReportContext context = new ReportContext(new XMLParamMap(), UUID.randomUUID());
        context.setBody(body);

        // findTextSegment gives the run and char span of #{link}, and the handler puts the field's
        // value there as a link.
        new XWPFHandler(context, ph).processParagraph(p, "#{link}", XwpfParagraphUtils.findTextSegment(p, "#{link}"),
                RecordingField.builder().value("Сайт").type(DataType.VARCHAR).build());

        // The link run is expected to be the paragraph's last run.
        XWPFRun link = p.getRuns().get(p.getRuns().size() - 1);
        assertEquals("Сайт", link.text());
        return link;
    }

    @Test
    void hyperlinkKeepsBold() {
        XWPFRun link = hyperlink(run -> {
            run.setBold(true);
            run.setFontSize(12);
            run.setColor("FF0000");
        });
        // Bold set on the source run must also be on the link run.
        assertTrue(link.isBold());
    }

    @Test
    void hyperlinkWithoutFontSize() {
        XWPFRun link = hyperlink(run -> run.setColor("FF0000"));
        // Only a color was set, so the link run must not get a font size of its own.
        assertNull(link.getFontSizeAsDouble());
    }

    @Test
    void hyperlinkWithoutColor() {
        XWPFRun link = hyperlink(run -> run.setFontSize(12));
        // Only a size was set, so no color may appear on the link run.
        assertNull(link.getColor());
    }

    @Test
    void formatWithoutUnderline() {
        XWPFRun run = new XWPFDocument().createParagraph().createRun();
        Format format = new Format();
        // Only bold is set; underline is left unset in the Format.
        format.setBold(true);

        new XWPFRunFormatConsumer().accept(format, run);

        // A Format without underline must leave the run's underline at NONE.
        assertEquals(UnderlinePatterns.NONE, run.getUnderline());
    }

    @Test
    void classStyleFollowsInlineStyle() {
        Document html = Jsoup.parse("<p class=\"ql-align-center\" style=\"color: red\">Центр</p>");

        new HtmlBuilder().applyStyles(html, InlineStylesheet.QUILL_1_3_7);

        // The class rule is appended after the inline declaration, each ending in a semicolon, and
        // the alignment class becomes text-align: center.
        assertEquals("color: red;text-align: center;", html.selectFirst("p").attr("style"));
    }

    @Test
    void tableCellWithTwoParagraphsIsCloned() {
        XWPFDocument source = new XWPFDocument();
        XWPFTableCell cell = source.createTable(1, 1).getRow(0).getCell(0);
        cell.getParagraphArray(0).createRun().setText("Раз");
        cell.addParagraph().createRun().setText("Два");
        XWPFDocument target = new XWPFDocument();

        // Cloning at a new target paragraph must copy both paragraphs of the table cell, not only
        // its first.
        XWPFCloner.cloneDocument(target.createParagraph(), source);

        assertEquals(List.of("Раз", "Два"), target.getTables().get(0).getRow(0).getCell(0).getParagraphs().stream()
                .map(XWPFParagraph::getText).toList());
    }

    @Test
    void tablesAfterParagraphAreCloned() {
        XWPFDocument source = new XWPFDocument();
        source.createParagraph().createRun().setText("Текст");
        source.createTable(1, 1).getRow(0).getCell(0).setText("Ячейка");
        XWPFDocument target = new XWPFDocument();
        target.createParagraph().createRun().setText("До");
        // The source's tables go before this paragraph, between the two target paragraphs; the
        // source's own paragraph is not copied.
        XWPFParagraph after = target.createParagraph();
        after.createRun().setText("После");

        XWPFCloner.cloneTables(after, source);

        assertEquals(List.of(BodyElementType.PARAGRAPH, BodyElementType.TABLE, BodyElementType.PARAGRAPH),
                target.getBodyElements().stream().map(IBodyElement::getElementType).toList());
        // The cell text is read from the raw table XML.
        assertTrue(target.getTables().get(0).getCTTbl().xmlText().contains("Ячейка"));
    }
}
