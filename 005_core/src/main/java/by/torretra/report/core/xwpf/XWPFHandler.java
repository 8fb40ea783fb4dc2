/*
 * Fills one placeholder in a Word (XWPF) document with the value of its recording field. The value
 * is either removed, or placed as an image, HTML content, a hyperlink or plain text. Each handler
 * serves one placeholder, with the report context and optionally the enclosing recording and a row
 * number. It resolves the field through RecordingService, applies style consumers, and rewrites
 * the runs marked by an XwpfTextSegment. processXWPFTableCell locates the placeholder inside a
 * table cell, while processParagraph works on a segment and field the caller already has. Failures
 * in image decoding, picture insertion and HTML conversion go to the report journal and the log
 * instead of propagating.
 */
package by.torretra.report.core.xwpf;

import by.torretra.report.api.format.Format;
import by.torretra.report.api.format.FormatDetector;
import by.torretra.report.core.Typer;
import by.torretra.report.core.UrlMaker;
import by.torretra.report.core.body.Cell;
import by.torretra.report.core.body.Placeholder;
import by.torretra.report.core.body.enums.DataType;
import by.torretra.report.core.body.property.Image;
import by.torretra.report.core.logging.JournalLogManager;
import by.torretra.report.core.processing.document.ReportContext;
import by.torretra.report.core.processing.html.HtmlBuilder;
import by.torretra.report.core.processing.html.HtmlToDocConvert;
import by.torretra.report.core.processing.recording.RecordingService;
import by.torretra.report.core.processing.recording.RecordingServiceImpl;
import by.torretra.report.core.processing.style.xwpf.CTRPrStyleGroupSpecificConsumer;
import by.torretra.report.core.processing.style.xwpf.XWPFRunFormatConsumer;
import by.torretra.report.core.processing.style.xwpf.XWPFRunStyleGroupSpecificConsumer;
import by.torretra.report.core.processing.style.xwpf.XWPFTableCellStyleGroupSpecificConsumer;
import by.torretra.report.core.processing.table.xwpf.XwpfParagraphUtils;
import by.torretra.report.core.recording.Recording;
import by.torretra.report.core.recording.RecordingField;
import by.torretra.report.core.utils.Base64Utils;
import by.torretra.report.core.utils.CoreUtils;
import by.torretra.report.core.utils.RecordingFieldUtils;
import by.torretra.report.exception.Base64FormatException;

import jakarta.xml.bind.annotation.adapters.HexBinaryAdapter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import javax.imageio.ImageIO;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.util.Units;
import org.apache.poi.xwpf.usermodel.Document;
import org.apache.poi.xwpf.usermodel.UnderlinePatterns;
import org.apache.poi.xwpf.usermodel.XWPFHyperlinkRun;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.apache.poi.xwpf.usermodel.XWPFTableCell;
import org.jetbrains.annotations.NotNull;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTColor;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTFonts;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTHpsMeasure;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTR;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRPr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTText;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STHexColorAuto;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STUnderline;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class XWPFHandler {

    /**
     * Logger для событий в классе {@link XWPFHandler}.
     */
    private static final Logger log = LoggerFactory.getLogger(XWPFHandler.class);

    /**
     * Контекст формирования шаблона.
     */
    private final ReportContext context;

    /**
     * Плейсхолдер.
     */
    private final Placeholder ph;

    /**
     * Запись, содержащая в себе плейсхолдер (null если плейсхолдер в корневой записи).
     */
    private final Recording outerRecording;

    /**
     * Сервис для работы с записями.
     */
    private final RecordingService recordingService;

    /**
     * Номер строки.
     */
    private Integer row;

    /**
     * Создание экземпляра класса {@link XWPFHandler}.
     */
    public XWPFHandler(@NotNull final ReportContext context, final Placeholder ph) {
        // Root placeholder: with outerRecording null the field is looked up in the root record,
        // and row 0 goes to legacy URL building.
        this.context = context;
        this.ph = ph;
        this.outerRecording = null;
        this.row = 0;
        recordingService = new RecordingServiceImpl(context);
    }

    /**
     * Создание экземпляра класса {@link XWPFHandler}.
     */
    public XWPFHandler(
            final Recording outerRecording,
            final ReportContext context,
            final Placeholder ph,
            final Integer row) {
        // outerRecording is passed to the field lookup, and row is used only when a hyperlink URL
        // is built by the legacy method.
        this.outerRecording = outerRecording;
        this.context = context;
        this.ph = ph;
        this.row = row;
        recordingService = new RecordingServiceImpl(context);
    }

    /**
     * Paragraphs are scanned in order and only the first one holding findText is processed; if
     * none holds it, the cell is left unchanged.
     */
    public void processXWPFTableCell(final XWPFTableCell docCell, final Cell cell, final String findText) {
        for (final XWPFParagraph p : docCell.getParagraphs()) {
            final XwpfTextSegment textSegment = XwpfParagraphUtils.findTextSegment(p, findText);

            if (textSegment != null) {
                processParagraphByTableCell(docCell, cell, p, findText, textSegment);
                return;
            }
        }
    }

    private void processParagraphByTableCell(@NotNull
                                             final XWPFTableCell docCell,
                                             final Cell cell,
                                             @NotNull
                                             final XWPFParagraph p,
                                             final String findText,
                                             @NotNull
                                             XwpfTextSegment textSegment) {

        // When no field is found, the error is only logged and the placeholder text stays in the
        // document.
        final Optional<RecordingField> opt = recordingService.receiveRecordingField(ph, outerRecording);
        if (opt.isEmpty()) {
            log.error(ph + ": данные не найдены");
            return;
        }

        final RecordingField field = opt.get();

        final XWPFTableCellStyleGroupSpecificConsumer cellStyleConsumer = new XWPFTableCellStyleGroupSpecificConsumer(
                context);
        // Cell styling is applied before any text is replaced and is evaluated with the field's
        // jexl.
        cellStyleConsumer.accept(cell.getProperty().getStyle(), docCell, field.getJexl());

        // Splitting happens only for a shared placeholder whose value is a String containing a
        // newline. For example, "a\nb" puts "a" in place of the placeholder in p, and "b" goes
        // into a new paragraph added to the cell.
        if (ph.getProperty().getShared().isUseShared()
                && field.getValue() instanceof String
                && ((String) field.getValue()).contains("\n")) {
            // String.split drops trailing empty parts, so "a\nb\n" yields two lines, not three.
            List<String> list = Arrays.asList(((String) field.getValue()).split("\n"));
            for (int i = 0; i < list.size(); i++) {
                XWPFParagraph pp = p;
                RecordingField newField = field
                        .toBuilder()
                        .value(list.get(i))
                        .build();
                // Each later line gets a new paragraph that copies p's paragraph properties and
                // the current begin run's run properties. It is seeded with findText so that the
                // same replacement path handles it.
                if (i > 0 && textSegment.getBeginRun() != null) {
                    pp = docCell.addParagraph();
                    pp.getCTP().setPPr(p.getCTP().getPPr());
                    XWPFRun r = pp.createRun();
                    r.getCTR().setRPr(textSegment.getBeginRun().getCTR().getRPr());
                    r.setText(findText, 0);
                    // The segment now points into the new paragraph, so the next line copies run
                    // properties from this copy.
                    textSegment = XwpfParagraphUtils.findTextSegment(pp, findText);
                }
                if (textSegment != null)
                    processParagraph(pp, findText, textSegment, newField);
            }
        } else {
            // After whichever branch processParagraph takes, the placeholder style is applied to
            // the begin run; in the split branch above, this step is not taken.
            processParagraph(p, findText, textSegment, field);
            final XWPFRunStyleGroupSpecificConsumer styleConsumer = new XWPFRunStyleGroupSpecificConsumer(context);
            styleConsumer.accept(ph.getProperty().getStyle(), textSegment.getBeginRun(), field.getJexl());
        }
    }

    /**
     * Chooses the first matching case: an empty value, or a zero when the body setting hides
     * zeros, removes the placeholder. Otherwise the image flag, then HTML, then a URL flag with a
     * non-empty value, and finally plain replacement. Because of this order, an image placeholder
     * with an empty value is removed rather than given a picture.
     */
    public void processParagraph(final XWPFParagraph p, final String findText, @NotNull final XwpfTextSegment textSegment,
                                 @NotNull
                                 final RecordingField field) {
        if (field.isEmpty() || (RecordingFieldUtils.isZeroValue(field) && !context.getBody().getSetting().isShowZero())) {
            removeText(textSegment, findText);
        } else if (ph.getProperty().getImage().isImage()) {
            addImage(textSegment, field);
        } else if (isHtml(field)) {
            // The converted HTML is cloned into the document at p; the placeholder text is removed
            // afterwards even if conversion failed.
            addHtml(p, field);
            removeText(textSegment, findText);
        } else if (ph.getProperty().getUrl().isUrl() && CoreUtils.getEmpty(field.getValue()).length() > 0) {
            // The run returned by removeText keeps the surrounding text, and its formatting is
            // copied onto the link.
            addHyperLink(removeText(textSegment, findText), p, field);
        } else {
            replaceText(p, findText, textSegment, field);
        }
    }

    /**
     * Проверка значения плейсхолдера на HTML.
     */
    protected boolean isHtml(@NotNull
                             final RecordingField field) {
        // A binding name of type HTML makes the value HTML whatever it holds; a field typed HTML
        // counts only when CoreUtils.getEmpty gives a non-empty string for its value.
        return (ph.getBindingName() != null && ph.getBindingName().getType().equals(DataType.HTML))
                || (field.getType().equals(DataType.HTML) && CoreUtils.getEmpty(field.getValue()).length() > 0);
    }

    private void addHyperLink(XWPFRun run, XWPFParagraph paragraph, @NotNull
            final RecordingField fd) {
        String url;
        // Non-blank URL params select the params-based URL; otherwise the legacy URL is built from
        // the placeholder name and row.
        if (StringUtils.isNotBlank(fd.getUrlParams())) {
            url = new UrlMaker()
                    .makeUrl(context.getBody(), fd);
        } else {
            url = new UrlMaker()
                    .makeUrlByLegacy(context.getBody(), fd, ph.getName(), row);
        }

        // All whitespace is stripped from the URL, so "a b\n" becomes "ab".
        // XWPFParagraph.createHyperlinkRun appends the link run to the paragraph.
        final XWPFHyperlinkRun hyperlinkRun = paragraph.createHyperlinkRun(url.replaceAll("\\s", ""));
        final CTR ctr = hyperlinkRun.getCTR();
        final CTText ctText = CTText.Factory.newInstance();
        // The visible link text is the value's toString, which replaces any text the new run had.
        ctText.setStringValue(fd.getValue().toString());
        ctr.setTArray(new CTText[]{ctText});

        // Bold, italic, size, fonts, colour, strike and underline are copied from the source run.
        // The style group consumer runs last, so its settings are applied on top of them.
        final CTRPr rpr = ctr.addNewRPr();
        if (run.isBold()) {
            rpr.addNewB();
        }
        if (run.isItalic()) {
            rpr.addNewI();
        }
        final CTHpsMeasure size = CTHpsMeasure.Factory.newInstance();
        final Double fs = run.getFontSizeAsDouble();
        final int fsInt = fs == null ? -1 : fs.intValue();
        // Word stores font size in half-points, so 11 pt is written as 22. A run without its own
        // size (-1) gives the link none, so it keeps the style's size.
        if (fsInt > 0) {
            size.setVal(new BigInteger(String.valueOf(fsInt * 2)));
            rpr.setSzArray(new CTHpsMeasure[]{
                    size
            });
        }
        final CTFonts fonts = CTFonts.Factory.newInstance();
        // The same family is written for the ascii, complex-script and hAnsi font slots.
        fonts.setAscii(run.getFontFamily());
        fonts.setCs(run.getFontFamily());
        fonts.setHAnsi(run.getFontFamily());
        rpr.setRFontsArray(new CTFonts[]{
                fonts
        });

        // A run whose color is not set or "auto" gives the link no color of its own.
        if (run.getColor() != null && !STHexColorAuto.AUTO.toString().equals(run.getColor())) {
            final CTColor color = CTColor.Factory.newInstance();
            // The hex colour string becomes raw bytes, so "FF0000" becomes the three bytes FF, 00,
            // 00.
            final byte[] binaryColor = new HexBinaryAdapter().unmarshal(run.getColor());
            color.setVal(binaryColor);
            rpr.setColorArray(new CTColor[]{
                    color
            });
        }

        if (run.isStrikeThrough()) {
            rpr.addNewStrike();
        }
        if (!run.getUnderline().equals(UnderlinePatterns.NONE)) {
            // The run's underline pattern is mapped to the schema enum through its integer value.
            rpr.addNewU().setVal(STUnderline.Enum.forInt(run.getUnderline().getValue()));
        }
        new CTRPrStyleGroupSpecificConsumer(context).accept(ph.getProperty().getStyle(), rpr, fd.getJexl());
    }

    private void addImage(@NotNull
                          final XwpfTextSegment xwpfTextSegment, @NotNull
                          final RecordingField recordingField) {
        // The picture is added to the begin run after its text is cleared.
        xwpfTextSegment.getBeginRun().setText("", 0);
        byte[] buf;
        try {
            buf = Base64Utils.decode(recordingField.getValue());
        } catch (final Base64FormatException e) {
            JournalLogManager.addErrorMessage(context.getJournalId(), e.getLocalizedMessage());
            // After a Base64 error the image bytes are empty, so without a configured size the
            // picture is 0 by 0.
            buf = new byte[0];
        }
        final Image img = ph.getProperty().getImage();
        // Each call gets a new random picture id.
        final String pictureId = UUID.randomUUID().toString();
        int[] size = new int[2];
        // The configured size is used only when both width and height are set; otherwise the pixel
        // size read from the image is used.
        if (img.getWidth() != null && img.getHeight() != null) {
            size[0] = img.getWidth();
            size[1] = img.getHeight();
        } else {
            size = getSize(buf);
        }
        try (final InputStream is = new ByteArrayInputStream(buf)) {
            xwpfTextSegment.getBeginRun()
                    .addPicture(is, Document.PICTURE_TYPE_PNG, pictureId, Units.toEMU(size[0]), Units.toEMU(size[1]));
        } catch (final InvalidFormatException | IOException ex) {
            JournalLogManager.addErrorMessage(context.getJournalId(), ex.getLocalizedMessage());
            log.error(ex.getMessage(), ex);
        }
    }

    private void addHtml(final XWPFParagraph p, @NotNull
                         final RecordingField recordingField) {
        try {
            // The value text is wrapped in an HTML document together with the field's inline
            // stylesheets before it is converted to a Word document.
            final String htmlDocument = new HtmlBuilder()
                    .html(Typer.getStringValue(recordingField.getValue()))
                    .inlineStylesheets(recordingField.getInlineStylesheets())
                    .build();
            HtmlToDocConvert
                    .convert(htmlDocument)
                    .ifPresent(d -> {
                        d.getTables()
                                .forEach(table -> table.getCTTbl().getTblPr().unsetTblCellSpacing());
                        XWPFCloner.cloneDocument(p, d);
                    });
        } catch (final Exception e) {
            JournalLogManager.addErrorMessage(context.getJournalId(), e.getLocalizedMessage());
            log.error("Insert HTML", e);
        }
    }

    /**
     * Returns the width and height in pixels; the result is 0 by 0 when the bytes cannot be read.
     */
    private int[] getSize(final byte[] image) {
        final int[] result = new int[2];
        try (final ByteArrayInputStream is = new ByteArrayInputStream(image)) {
            final BufferedImage buffImage = ImageIO.read(is);
            // ImageIO returns null for unreadable data; the size then stays 0x0
            if (buffImage != null) {
                result[0] = buffImage.getWidth();
                result[1] = buffImage.getHeight();
            }
        } catch (final IOException e) {
            JournalLogManager.addErrorMessage(context.getJournalId(), e.getLocalizedMessage());
            log.error(e.getMessage(), e);
            result[0] = 0;
            result[1] = 0;
        }
        return result;
    }

    /**
     * Removes every occurrence of findText from the segment text and writes the rest into the
     * begin or end run. It returns the run that keeps that rest, or the begin run when one run
     * holds the whole segment. Example: "{x} kg" sets the begin run to "" and the end run to "
     * kg", then returns the begin run. "Total {x}" puts "Total " in the begin run, clears a
     * distinct end run, and returns the end run.
     */
    private XWPFRun removeText(final XwpfTextSegment textSegment, final String findText) {
        final String replaced = textSegment.getRunsTxt().replace(findText, "");
        if (textSegment.getRunsTxt().startsWith(findText)) {
            textSegment.getBeginRun().setText("", 0);
            textSegment.getEndRun().setText(replaced, 0);
            return textSegment.getBeginRun();
        } else {
            textSegment.getBeginRun().setText(replaced, 0);
            if (!textSegment.getBeginRun().equals(textSegment.getEndRun())) {
                textSegment.getEndRun().setText("", 0);
            }
            return textSegment.getEndRun();
        }
    }

    /**
     * Substitutes the value text for findText within the segment text. If FormatDetector finds
     * formatted text, the begin run is cleared and each detected part is appended as a new run
     * with its own format. Otherwise the begin run receives the full replaced text and the
     * placeholder style.
     */
    private void replaceText(XWPFParagraph p, final String findText, @NotNull final XwpfTextSegment textSegment,
                             @NotNull
                             final RecordingField field) {
        // For example, segment text "Sum: {s}" with value text "abc" gives "Sum: abc".
        final String replaced = textSegment.getRunsTxt().replace(findText, Typer.getStringValue(field.getValue()));
        final FormatDetector formatDetector = new FormatDetector(replaced);
        final XWPFRunStyleGroupSpecificConsumer styleConsumer = new XWPFRunStyleGroupSpecificConsumer(context);
        if (formatDetector.checkIfPlaceholderContainsFormattedText()) {
            textSegment.getBeginRun().setText("", 0);
            final List<Format> formats = formatDetector.obtainFormattedTexts();
            final XWPFRunFormatConsumer formatConsumer = new XWPFRunFormatConsumer();
            formats.forEach(format -> {
                final XWPFRun run = p.createRun();
                run.setText(format.getText(), 0);
                formatConsumer.accept(format, run);
            });
        } else {
            textSegment.getBeginRun().setText(replaced, 0);
            styleConsumer.accept(ph.getProperty().getStyle(), textSegment.getBeginRun(), field.getJexl());
        }
    }
}
