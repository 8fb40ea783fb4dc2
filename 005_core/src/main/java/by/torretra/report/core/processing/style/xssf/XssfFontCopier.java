/*
 * Creates a font in the given workbook, then overwrites that font's XML properties with the
 * source's. The new font keeps its own place in the workbook and takes on every setting of the
 * source.
 */
package by.torretra.report.core.processing.style.xssf;

import org.apache.poi.xssf.usermodel.XSSFFont;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.jetbrains.annotations.NotNull;

/**
 * Adds to a workbook a new font with all the properties of a given one.
 */
public class XssfFontCopier {

    @NotNull
    public XSSFFont copy(@NotNull XSSFWorkbook document, @NotNull XSSFFont source) {
        XSSFFont font = document.createFont();
        font.getCTFont().set(source.getCTFont());
        return font;
    }
}
