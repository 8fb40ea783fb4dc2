/*
 * Restyles a spreadsheet row, and then each of its cells, from one StyleGroup. The row gets a
 * fresh cell style cloned from its current one and given its own font from XssfFontCopier. The
 * groups are applied to that style through StyleGroupConsumer. The cell consumer then repeats the
 * same clone-and-apply for every cell the iterator yields, evaluating the group expressions again
 * for each cell.
 */
package by.torretra.report.core.processing.style.xssf;

import by.torretra.report.core.body.style.StyleGroup;
import by.torretra.report.core.jexl.JEXL;
import by.torretra.report.core.processing.document.ReportContext;
import by.torretra.report.core.processing.style.StyleGroupConsumer;
import by.torretra.report.core.processing.style.StyleGroupSpecificConsumer;
import by.torretra.report.core.processing.table.xssf.XssfCellIterator;

import java.util.Iterator;

import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.jetbrains.annotations.NotNull;

public class XSSFRowStyleGroupSpecificConsumer implements StyleGroupSpecificConsumer<XSSFRow> {

    private final XSSFCellStyleStyleConsumer xssfStyleConsumer = new XSSFCellStyleStyleConsumer();
    private final StyleGroupConsumer<XSSFCellStyle> xssfCellStyleStyleGroupConsumer;
    private final XssfFontCopier xssfFontCopier = new XssfFontCopier();
    private final XSSFWorkbook document;
    /**
     * Built on the same workbook and context, so the cell styles go into the same document.
     */
    private final StyleGroupSpecificConsumer<XSSFCell> xssfCellStyleGroupSpecificConsumer;

    /**
     * {@link XSSFRowStyleGroupSpecificConsumer} constructor.
     *
     * @param document Document
     * @param context  Context
     */
    public XSSFRowStyleGroupSpecificConsumer(@NotNull XSSFWorkbook document, @NotNull ReportContext context) {
        this.document = document;
        xssfCellStyleStyleGroupConsumer = new StyleGroupConsumer<>(context);
        xssfCellStyleGroupSpecificConsumer = new XSSFCellStyleGroupSpecificConsumer(document, context);
    }

    /**
     * Accept style group to a single {@link XSSFRow}.
     *
     * @param styleGroup Style group to accept.
     * @param target     Target
     * @param validator  Validator
     *
     */
    @Override
    public void accept(@NotNull StyleGroup styleGroup, @NotNull XSSFRow target, @NotNull JEXL validator) {
        // With no groups, the row and its cells keep their styles and no style is created.
        if (styleGroup.getGroups().isEmpty()) {
            return;
        }

        XSSFCellStyle newStyle = document.createCellStyle();

        if (target.getRowStyle() != null) {
            // Work on a copy so the style the row currently shares is left unchanged.
            newStyle.cloneStyleFrom(target.getRowStyle());
        }

        // This is the font the cloned style refers to, or the fresh style's own font when the row
        // had no style.
        XSSFFont sourceFont = document.getFontAt(newStyle.getFontIndex());
        XSSFFont newFont = xssfFontCopier.copy(document, sourceFont);

        newStyle.setFont(newFont);

        xssfCellStyleStyleGroupConsumer.accept(styleGroup, newStyle, validator, xssfStyleConsumer);

        target.setRowStyle(newStyle);

        // Existing cells keep their own styles, so each one is styled separately. A row with 3
        // cells therefore adds 4 new cell styles to the workbook.
        Iterator<XSSFCell> cellItr = XssfCellIterator.create(target);
        while (cellItr.hasNext()) {
            xssfCellStyleGroupSpecificConsumer.accept(styleGroup, cellItr.next(), validator);
        }
    }

}
