/*
 * Writes one StylePoi into a Word run-properties element (CTRPr) by building the matching schema
 * objects. Each value-taking property returns early on a blank value, leaving the element
 * unchanged. Each set*Array call replaces any existing entries of that kind with a single one.
 * Unlike the XSSF and XWPFRun consumers, colors are not passed through ColorExtractor; the value
 * is decoded as raw hex.
 */
package by.torretra.report.core.processing.style.xwpf;

import by.torretra.report.core.body.style.StylePoi;
import by.torretra.report.core.processing.style.StyleConsumer;

import jakarta.xml.bind.annotation.adapters.HexBinaryAdapter;

import java.math.BigInteger;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTColor;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTFonts;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTHpsMeasure;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTOnOff;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRPr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STUnderline;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CTRPrStyleConsumer implements StyleConsumer<CTRPr> {

    private static final Logger log = LoggerFactory.getLogger(CTRPrStyleConsumer.class);

    @Override
    public void accept(@NotNull StylePoi bodyStyle, @NotNull CTRPr target) {
        // Read once and may be null, which the blank checks below treat as absent.
        String value = bodyStyle.getValue();
        switch (bodyStyle.getStyle()) {
            case BOLD:
                acceptBold(target, value);
                break;
            case ITALIC:
                acceptItalic(target, value);
                break;
            case FONT_SIZE:
                acceptFontSize(target, value);
                break;
            case FONT:
                acceptFontFamily(target, value);
                break;
            case COLOR:
            case FONT_COLOR:
                acceptColor(target, value);
                break;
            case STRIKE:
                acceptStrike(target, value);
                break;
            case UNDERLINE:
                // The value is ignored; any UNDERLINE entry adds a single underline.
                acceptUnderline(target);
                break;
            // FILL_COLOR and any other kind only log a warning here.
            default:
                log.warn("Warning: missing styles.");
                break;
        }
    }

    private void acceptBold(@NotNull CTRPr rpr, String value) {
        if (StringUtils.isBlank(value)) {
            return;
        }
        // A non-blank value other than "true" (in any letter case) turns the flag off rather than
        // leaving it.
        rpr.setBArray(toCTOnOff(Boolean.parseBoolean(value)));
    }

    private void acceptItalic(@NotNull CTRPr rpr, String value) {
        if (StringUtils.isBlank(value)) {
            return;
        }
        rpr.setIArray(toCTOnOff(Boolean.parseBoolean(value)));
    }

    private void acceptFontSize(@NotNull CTRPr rpr, String value) {
        if (StringUtils.isBlank(value)) {
            return;
        }
        int sizeVal = Integer.parseInt(value);
        CTHpsMeasure size = CTHpsMeasure.Factory.newInstance();
        // The sz element counts half-points, so "12" becomes 24. A non-numeric value throws
        // NumberFormatException.
        size.setVal(new BigInteger(String.valueOf(sizeVal * 2)));
        rpr.setSzArray(new CTHpsMeasure[]{size});
    }

    private void acceptFontFamily(@NotNull CTRPr rpr, String value) {
        if (StringUtils.isBlank(value)) {
            return;
        }
        // The same family is set for ASCII, complex-script and high-ANSI text.
        CTFonts fonts = CTFonts.Factory.newInstance();
        fonts.setAscii(value);
        fonts.setCs(value);
        fonts.setHAnsi(value);
        rpr.setRFontsArray(new CTFonts[]{fonts});
    }

    private void acceptColor(@NotNull CTRPr rpr, String value) {
        if (StringUtils.isBlank(value)) {
            return;
        }
        CTColor color = CTColor.Factory.newInstance();
        // unmarshal turns each pair of hex digits into a byte, so "FF0000" becomes three bytes. An
        // odd length or non-hex characters throw IllegalArgumentException.
        byte[] binaryColor = new HexBinaryAdapter().unmarshal(value);
        color.setVal(binaryColor);
        rpr.setColorArray(new CTColor[]{color});
    }

    private void acceptStrike(@NotNull CTRPr rpr, String value) {
        if (StringUtils.isBlank(value)) {
            return;
        }
        rpr.setStrikeArray(toCTOnOff(Boolean.parseBoolean(value)));
    }

    private void acceptUnderline(@NotNull CTRPr rpr) {
        // addNewU appends a new underline element on each call rather than replacing one.
        rpr.addNewU().setVal(STUnderline.SINGLE);
    }

    /**
     * Wraps the flag in a one-element array to match the set*Array setters.
     */
    private CTOnOff[] toCTOnOff(boolean value) {
        CTOnOff ctn = CTOnOff.Factory.newInstance();
        ctn.setVal(value);
        return new CTOnOff[]{ctn};
    }
}
