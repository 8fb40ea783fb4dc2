/*
 * Applies styles to a Word run through POI's XWPFRun setters. It works either from a single
 * StylePoi via accept, or from a Format when XWPFRunFormatConsumer calls its package-visible
 * static helpers. The helpers take nullable boxed values and skip null or blank input, so absent
 * Format fields leave the run as it is.
 */
package by.torretra.report.core.processing.style.xwpf;

import by.torretra.report.core.body.style.StylePoi;
import by.torretra.report.core.processing.style.StyleConsumer;
import by.torretra.report.core.utils.ColorExtractor;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.xwpf.usermodel.UnderlinePatterns;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.jetbrains.annotations.NotNull;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTFonts;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class XWPFRunStyleConsumer implements StyleConsumer<XWPFRun> {

    private static final Logger log = LoggerFactory.getLogger(XWPFRunStyleConsumer.class);

    @Override
    public void accept(@NotNull StylePoi bodyStyle, @NotNull XWPFRun target) {
        String value = bodyStyle.getValue();
        // Values are parsed here, before the helpers. parseBoolean never yields null, so BOLD,
        // ITALIC and STRIKE always set the flag, false for anything but "true". FONT_SIZE throws
        // NumberFormatException on a blank or non-numeric value.
        switch (bodyStyle.getStyle()) {
            case BOLD:
                acceptBold(target, Boolean.parseBoolean(value));
                break;
            case ITALIC:
                acceptItalic(target, Boolean.parseBoolean(value));
                break;
            case FONT_SIZE:
                acceptFontSize(target, Integer.parseInt(value));
                break;
            case FONT:
                acceptFontFamily(target, value);
                break;
            case COLOR:
            case FONT_COLOR:
                acceptColor(target, value);
                break;
            case STRIKE:
                acceptStrike(target, Boolean.parseBoolean(value));
                break;
            case UNDERLINE:
                acceptUnderline(target);
                break;
            // FILL_COLOR and any other kind only log a warning.
            default:
                log.warn("Warning: missing styles.");
                break;
        }
    }

    static void acceptBold(@NotNull XWPFRun run, Boolean bold) {
        if (bold == null) {
            return;
        }
        run.setBold(bold);
    }

    static void acceptItalic(@NotNull XWPFRun run, Boolean italic) {
        if (italic == null) {
            return;
        }
        run.setItalic(italic);
    }

    static void acceptFontSize(@NotNull XWPFRun run, Integer fontSize) {
        if (fontSize == null) {
            return;
        }
        run.setFontSize(fontSize);
    }

    static void acceptFontFamily(@NotNull XWPFRun run, String fontFamily) {
        if (StringUtils.isBlank(fontFamily)) {
            return;
        }
        CTFonts fonts = CTFonts.Factory.newInstance();
        fonts.setAscii(fontFamily);
        fonts.setCs(fontFamily);
        fonts.setHAnsi(fontFamily);
        // When the run has no properties yet, they are created with an rFonts entry naming the
        // family for ASCII, complex-script and high-ANSI text. In both cases, setFontFamily then
        // applies the family through POI.
        if (run.getCTR().getRPr() == null) {
            run.getCTR().addNewRPr();
            run.getCTR().getRPr().setRFontsArray(new CTFonts[]{fonts});
        }
        run.setFontFamily(fontFamily);
    }

    static void acceptColor(@NotNull XWPFRun run, String color) {
        // ColorExtractor converts the incoming value, and a blank result leaves the run's color
        // unchanged.
        String col = new ColorExtractor().extractRGB(color);
        if (StringUtils.isBlank(col)) {
            return;
        }
        run.setColor(col);
    }

    static void acceptStrike(@NotNull XWPFRun run, Boolean strike) {
        if (strike == null) {
            return;
        }
        run.setStrikeThrough(strike);
    }

    /**
     * Takes no value; only a single underline can be set, and nothing here removes one.
     */
    static void acceptUnderline(@NotNull XWPFRun run) {
        run.setUnderline(UnderlinePatterns.SINGLE);
    }
}
