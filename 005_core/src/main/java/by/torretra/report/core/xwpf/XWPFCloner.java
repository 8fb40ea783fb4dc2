/*
 * Copies Word body content into another body by inserting new elements through an XmlCursor placed
 * on a given element. cloneDocument handles paragraphs and tables, while cloneTables handles only
 * tables. Tables are rebuilt row by row and cell by cell, and each cell's content goes back
 * through cloneDocument, so nested tables are copied recursively. Formatting is carried over by
 * assigning the source property beans of paragraphs, runs, tables, rows and cells to the new
 * elements. The instance cloneDocument starts a fresh document with the source's section
 * properties and copies the whole source body into it.
 */
package by.torretra.report.core.xwpf;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import lombok.extern.slf4j.Slf4j;
import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.xwpf.usermodel.BodyElementType;
import org.apache.poi.xwpf.usermodel.IBody;
import org.apache.poi.xwpf.usermodel.IBodyElement;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFPicture;
import org.apache.poi.xwpf.usermodel.XWPFPictureData;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableCell;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;
import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;
import org.jetbrains.annotations.NotNull;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPositiveSize2D;

@Slf4j
public class XWPFCloner {

    /**
     * Only paragraphs and tables have an XML bean here; other element types give null.
     */
    private static XmlObject extractXmlObject(IBodyElement element) {
        BodyElementType eType = element.getElementType();

        if (eType.equals(BodyElementType.PARAGRAPH)) {
            return ((XWPFParagraph) element).getCTP();
        } else if (eType.equals(BodyElementType.TABLE)) {
            return ((XWPFTable) element).getCTTbl();
        }

        return null;
    }

    /**
     * The cursor starts at current's own XML, which is where the first copied element is inserted.
     */
    private static XmlCursor setCursorToNext(IBodyElement element) {
        XmlObject object = extractXmlObject(element);
        return object.newCursor();
    }

    /**
     * Copies only the tables of source, in source order, at the position of current. The cursor
     * advances only past an inserted table, so skipped elements leave it before current.
     */
    public static void cloneTables(IBodyElement current, IBody source) {

        XmlCursor cursor = setCursorToNext(current);

        for (IBodyElement be : source.getBodyElements()) {
            switch (be.getElementType()) {
                case TABLE:
                    XWPFTable sourceTable = (XWPFTable) be;
                    XWPFTable targetTable = current.getBody().insertNewTbl(cursor);
                    cloneTable(targetTable, sourceTable);
                    break;

                default:
                    continue;
            }
            cursor.toNextToken();
        }
        cursor.dispose();
    }

    /**
     * Copies paragraphs and tables of source at the position of current. Other element types are
     * skipped and leave the cursor where it is.
     */
    public static void cloneDocument(IBodyElement current, IBody source) {

        XmlCursor cursor = setCursorToNext(current);

        for (IBodyElement be : source.getBodyElements()) {
            switch (be.getElementType()) {
                case PARAGRAPH:
                    XWPFParagraph sourcePar = (XWPFParagraph) be;
                    XWPFParagraph targetPar = current.getBody().insertNewParagraph(cursor);
                    cloneParagraph(sourcePar, targetPar);
                    break;

                case TABLE:
                    XWPFTable sourceTable = (XWPFTable) be;
                    XWPFTable targetTable = current.getBody().insertNewTbl(cursor);
                    cloneTable(targetTable, sourceTable);
                    break;

                default:
                    continue;
            }
            cursor.toNextToken();
        }
        cursor.dispose();
    }

    /**
     * Paragraph properties are assigned from the source, then each source run gets a fresh run
     * appended to target.
     */
    private static void cloneParagraph(XWPFParagraph source, XWPFParagraph target) {
        target.getCTP().setPPr(source.getCTP().getPPr());
        for (XWPFRun sourceRun : source.getRuns()) {
            XWPFRun targetRun = target.createRun();
            cloneRun(sourceRun, targetRun);
        }
    }

    private static void cloneRun(XWPFRun source, XWPFRun target) {
        target.getCTR().setRPr(source.getCTR().getRPr());
        // Only the first text piece of the run is copied; a run with several text elements loses
        // the rest.
        target.setText(source.getText(0));

        for (XWPFPicture pic : source.getEmbeddedPictures()) {
            XWPFPictureData pd = pic.getPictureData();
            ByteArrayInputStream is = new ByteArrayInputStream(pd.getData());
            try {
                // The picture keeps its data, type, file name and the cx/cy extent from its shape
                // transform, which are EMU values cast to int.
                CTPositiveSize2D ext = pic.getCTPicture().getSpPr().getXfrm().getExt();
                target.addPicture(is, pd.getPictureType(), pd.getFileName(), (int) ext.getCx(), (int) ext.getCy());
            } catch (InvalidFormatException | IOException e) {
                // A picture that cannot be added is logged and skipped; the run's text is kept.
                log.error(e.getLocalizedMessage(), e);
            }
        }
    }

    private static void cloneTable(XWPFTable target, XWPFTable source) {
        target.getCTTbl().setTblPr(source.getCTTbl().getTblPr());
        target.getCTTbl().setTblGrid(source.getCTTbl().getTblGrid());
        // A freshly inserted table starts with one default row, which is removed before the source
        // rows are rebuilt.
        target.removeRow(0);

        for (XWPFTableRow sourceRow : source.getRows()) {
            XWPFTableRow targetRow = target.createRow();
            // after createRow(), there is already one cell in the row, we don't need it.
            removeAllCells(targetRow);

            targetRow.getCtRow().setTrPr(sourceRow.getCtRow().getTrPr());

            for (XWPFTableCell sourceCell : sourceRow.getTableCells()) {
                XWPFTableCell targetCell = targetRow.createCell();
                targetCell.getCTTc().setTcPr(sourceCell.getCTTc().getTcPr());

                XWPFParagraph p = targetCell.addParagraph();
                // The extra paragraph takes the pPr of the source cell's first paragraph, so the
                // source cell needs at least one paragraph.
                p.getCTP().setPPr(sourceCell.getParagraphArray(0).getCTP().getPPr());

                // The cell's first paragraph is emptied and then used as the insertion anchor for
                // the copied content.
                while (!targetCell.getParagraphArray(0).getRuns().isEmpty()) {
                    targetCell.getParagraphArray(0).removeRun(0);
                }
                // iterate the paragraphs in the cell
                XWPFCloner.cloneDocument(targetCell.getParagraphArray(0), sourceCell);

                // The cloned paragraphs come first; the two paragraphs after them are dropped.
                while (targetCell.getParagraphs().size() > sourceCell.getParagraphs().size()) {
                    targetCell.removeParagraph(sourceCell.getParagraphs().size());
                }

            }
        }
    }

    /**
     * Both the wrapper list and the underlying XML list are cleared so they stay in step.
     */
    private static void removeAllCells(@NotNull XWPFTableRow row) {
        row.getTableCells().clear();
        row.getCtRow().getTcList().clear();
    }

    public XWPFDocument cloneDocument(XWPFDocument source) {
        XWPFDocument target = new XWPFDocument();

        // Section properties carry the page size, margins and orientation of the source.
        target.getDocument().getBody().setSectPr(source.getDocument().getBody().getSectPr());

        // A new empty paragraph is created as the anchor for the cursor-based copy.
        cloneDocument(target.createParagraph(), source);

        return target;
    }

}
