/*
 * Maps one StylePoi onto an XSSFCellStyle. Font properties are written to the style's current
 * font, while a fill color sets a solid fill on the style itself. Values arrive as strings and are
 * parsed per kind; colors pass through ColorExtractor and are dropped when it yields nothing.
 */
package by.torretra.report.core.processing.style.xssf;

import by.torretra.report.core.body.style.StylePoi;
import by.torretra.report.core.processing.style.StyleConsumer;
import by.torretra.report.core.utils.ColorExtractor;

import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.FontUnderline;
import org.apache.poi.xssf.usermodel.DefaultIndexedColorMap;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFColor;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class XSSFCellStyleStyleConsumer implements StyleConsumer<XSSFCellStyle> {

    private static final Logger log = LoggerFactory.getLogger(XSSFCellStyleStyleConsumer.class);

    @Override
    public void accept(@NotNull StylePoi bodyStyle, @NotNull XSSFCellStyle target) {
        // Callers in this package set a font obtained from XssfFontCopier on the style before this
        // runs, so these edits land on that font.
        switch (bodyStyle.getStyle()) {
            case BOLD:
                setBold(target.getFont(), bodyStyle.getValue());
                break;
            case ITALIC:
                setItalic(target.getFont(), bodyStyle.getValue());
                break;
            case FONT_SIZE:
                setFontSize(target.getFont(), bodyStyle.getValue());
                break;
            case FONT:
                setFontName(target.getFont(), bodyStyle.getValue());
                break;
            case COLOR:
            case FONT_COLOR:
                setFontColor(target.getFont(), bodyStyle.getValue());
                break;
            case STRIKE:
                setStrike(target.getFont(), bodyStyle.getValue());
                break;
            // The value is ignored; any UNDERLINE entry gives a single underline.
            case UNDERLINE:
                setUnderline(target.getFont());
                break;
            case FILL_COLOR:
                setFillColor(target, bodyStyle.getValue());
                break;
            // Any other style kind only logs a warning and leaves the style as it is.
            default:
                log.warn("Warning: missing styles.");
                break;
        }
    }

    /**
     * Boolean.parseBoolean is true only for "true" in any letter case. "yes", blank or null give
     * false and so clear bold rather than leave it alone; the same holds for italic and strike.
     */
    private void setBold(@NotNull XSSFFont font, String value) {
        font.setBold(Boolean.parseBoolean(value));
    }

    private void setItalic(@NotNull XSSFFont font, String value) {
        font.setItalic(Boolean.parseBoolean(value));
    }

    private void setFontSize(@NotNull XSSFFont font, String value) {
        // A blank or non-numeric value makes parseInt throw NumberFormatException out of this
        // method; for example, "12" gives 12.
        int size = Integer.parseInt(value);
        font.setFontHeight(size);
    }

    private void setFontName(@NotNull XSSFFont font, String value) {
        font.setFontName(value);
    }

    private void setFontColor(@NotNull XSSFFont font, String value) {
        createColor(value).ifPresent(font::setColor);
    }

    private void setFillColor(@NotNull XSSFCellStyle cellStyle, String value) {
        createColor(value).ifPresent(xssfColor -> {
            // The solid pattern is what makes the fill show, and foreground and background are
            // both set to the same color.
            cellStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            cellStyle.setFillForegroundColor(xssfColor);
            cellStyle.setFillBackgroundColor(xssfColor);
        });
    }

    /**
     * Returns empty when ColorExtractor gives a blank string, so callers leave the color
     * unchanged. Otherwise the extracted hex is set as ARGB on a new XSSFColor.
     */
    private Optional<XSSFColor> createColor(String value) {
        String rgb = new ColorExtractor().extractRGB(value);
        if (StringUtils.isBlank(rgb)) {
            return Optional.empty();
        }
        XSSFColor xssfColor = new XSSFColor(new DefaultIndexedColorMap());
        xssfColor.setARGBHex(rgb);
        return Optional.of(xssfColor);
    }

    private void setStrike(@NotNull XSSFFont font, String value) {
        font.setStrikeout(Boolean.parseBoolean(value));
    }

    private void setUnderline(@NotNull XSSFFont font) {
        font.setUnderline(FontUnderline.SINGLE);
    }
}
