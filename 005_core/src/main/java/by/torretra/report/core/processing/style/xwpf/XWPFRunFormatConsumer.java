package by.torretra.report.core.processing.style.xwpf;

import by.torretra.report.api.format.Format;
import by.torretra.report.core.processing.style.FormatConsumer;

import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.jetbrains.annotations.NotNull;

/**
 * Applies every Format field to the run. Null or blank fields are skipped by the helpers.
 */
public class XWPFRunFormatConsumer implements FormatConsumer<XWPFRun> {
    @Override
    public void accept(@NotNull Format format, @NotNull XWPFRun target) {
        XWPFRunStyleConsumer.acceptFontFamily(target, format.getFontFamily());
        XWPFRunStyleConsumer.acceptFontSize(target, format.getFontSize());
        XWPFRunStyleConsumer.acceptColor(target, format.getColor());
        XWPFRunStyleConsumer.acceptBold(target, format.getBold());
        XWPFRunStyleConsumer.acceptItalic(target, format.getItalic());
        // Underline is always set to single, whatever the format says.
        XWPFRunStyleConsumer.acceptUnderline(target);
        XWPFRunStyleConsumer.acceptStrike(target, format.getStrike());
    }
}
