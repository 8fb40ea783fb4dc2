package by.torretra.report.core.processing.style.xwpf;

import by.torretra.report.api.format.Format;
import by.torretra.report.core.processing.style.FormatConsumer;

import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.jetbrains.annotations.NotNull;

/**
 * Applies every Format field to the run. Null or blank fields are skipped by the helpers, and a
 * null or false underline leaves the run without one.
 */
public class XWPFRunFormatConsumer implements FormatConsumer<XWPFRun> {
    @Override
    public void accept(@NotNull Format format, @NotNull XWPFRun target) {
        XWPFRunStyleConsumer.acceptFontFamily(target, format.getFontFamily());
        XWPFRunStyleConsumer.acceptFontSize(target, format.getFontSize());
        XWPFRunStyleConsumer.acceptColor(target, format.getColor());
        XWPFRunStyleConsumer.acceptBold(target, format.getBold());
        XWPFRunStyleConsumer.acceptItalic(target, format.getItalic());
        // Only underline="true" underlines the run, with a single line.
        if (Boolean.TRUE.equals(format.getUnderline())) {
            XWPFRunStyleConsumer.acceptUnderline(target);
        }
        XWPFRunStyleConsumer.acceptStrike(target, format.getStrike());
    }
}
