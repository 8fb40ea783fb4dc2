package by.torretra.report.core.processing.style.xssf;

import by.torretra.report.core.body.style.StyleGroup;
import by.torretra.report.core.jexl.JEXL;
import by.torretra.report.core.processing.document.ReportContext;
import by.torretra.report.core.processing.style.StyleGroupConsumer;
import by.torretra.report.core.processing.style.StyleGroupSpecificConsumer;

import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.jetbrains.annotations.NotNull;

/**
 * Styles a cell by giving it a fresh cell style and a fresh font. Every call with a non-empty
 * group adds one style and one font to the workbook.
 */
public class XSSFCellStyleGroupSpecificConsumer implements StyleGroupSpecificConsumer<XSSFCell> {

    private final XSSFCellStyleStyleConsumer xssfStyleConsumer = new XSSFCellStyleStyleConsumer();
    private final StyleGroupConsumer<XSSFCellStyle> xssfCellStyleStyleGroupConsumer;
    private final XssfFontCopier xssfFontCopier = new XssfFontCopier();
    private final XSSFWorkbook document;

    /**
     * {@link XSSFCellStyleGroupSpecificConsumer} constructor.
     *
     * @param document Document
     * @param context  Context
     */
    public XSSFCellStyleGroupSpecificConsumer(@NotNull XSSFWorkbook document, @NotNull ReportContext context) {
        this.document = document;
        xssfCellStyleStyleGroupConsumer = new StyleGroupConsumer<>(context);
    }
    /**
     * Accept style group to a single {@link XSSFCell}.
     *
     * @param styleGroup style group to accept.
     * @param target     target
     * @param validator  validator
     *
     */
    @Override
    public void accept(@NotNull StyleGroup styleGroup, @NotNull XSSFCell target, @NotNull JEXL validator) {
        // With no sub-groups the cell keeps its current style, and nothing is added to the
        // workbook.
        if (styleGroup.getGroups().isEmpty()) {
            return;
        }

        XSSFCellStyle newStyle = document.createCellStyle();

        if (target.getCellStyle() != null) {
            // Work on a copy so the style the cell currently shares is left unchanged.
            newStyle.cloneStyleFrom(target.getCellStyle());
        }

        // The style consumer writes font changes through the style's current font. The copy must
        // therefore be set on the style before the group is applied below.
        XSSFFont newFont = xssfFontCopier.copy(document, document.getFontAt(newStyle.getFontIndex()));

        newStyle.setFont(newFont);

        xssfCellStyleStyleGroupConsumer.accept(styleGroup, newStyle, validator, xssfStyleConsumer);

        // The cell gets the style only after all sub-groups have been applied.
        target.setCellStyle(newStyle);
    }

}
