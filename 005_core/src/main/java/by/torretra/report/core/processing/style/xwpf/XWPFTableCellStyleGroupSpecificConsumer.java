/*
 * Applies a style group to a Word table cell and then to the runs of text inside it. accept passes
 * the cell to the shared StyleGroupConsumer with acceptStyle as the per-style callback, and
 * acceptStyle handles only fill colour. It then hands the same style group and JEXL to the run
 * consumer for every run of every paragraph in the cell, so run-level styles reach the cell's text
 * as well.
 */
package by.torretra.report.core.processing.style.xwpf;

import by.torretra.report.core.body.style.StyleGroup;
import by.torretra.report.core.body.style.StylePoi;
import by.torretra.report.core.jexl.JEXL;
import by.torretra.report.core.logging.JournalLogManager;
import by.torretra.report.core.processing.document.ReportContext;
import by.torretra.report.core.processing.style.StyleGroupConsumer;
import by.torretra.report.core.processing.style.StyleGroupSpecificConsumer;
import by.torretra.report.core.utils.ColorExtractor;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.xwpf.usermodel.XWPFTableCell;
import org.jetbrains.annotations.NotNull;

public class XWPFTableCellStyleGroupSpecificConsumer implements StyleGroupSpecificConsumer<XWPFTableCell> {

    private final StyleGroupConsumer<XWPFTableCell> xwpfTableCellStyleGroupConsumer;
    private final XWPFRunStyleGroupSpecificConsumer xwpfRunStyleGroupSpecificConsumer;
    private final ReportContext context;

    public XWPFTableCellStyleGroupSpecificConsumer(@NotNull final ReportContext context) {
        this.context = context;
        this.xwpfTableCellStyleGroupConsumer = new StyleGroupConsumer<>(context);
        this.xwpfRunStyleGroupSpecificConsumer = new XWPFRunStyleGroupSpecificConsumer(context);
    }

    @Override
    public void accept(@NotNull StyleGroup styleGroup, @NotNull XWPFTableCell target, @NotNull JEXL validator) {
        // Cell-level styles are applied before the runs are visited, and both steps use the same
        // validator.
        xwpfTableCellStyleGroupConsumer.accept(styleGroup, target, validator, this::acceptStyle);
        target.getParagraphs()
                .forEach(paragraph -> paragraph.getRuns()
                        .forEach(run -> xwpfRunStyleGroupSpecificConsumer.accept(styleGroup, run, validator)));
    }

    private void acceptStyle(@NotNull StylePoi sp,
                             @NotNull XWPFTableCell docCell) {
        switch (sp.getStyle()) {
            case FILL_COLOR:
                acceptColor(docCell, sp.getValue());
                break;
            default:
                // Any style other than FILL_COLOR is recorded as an error under the report's
                // journal id and does not stop processing.
                JournalLogManager.addErrorMessage(context.getJournalId(), "Warning: missing styles.");
                break;
        }
    }

    private void acceptColor(@NotNull XWPFTableCell cell, String color) {
        final String col = new ColorExtractor().extractRGB(color);
        // If the extractor yields a blank result, the cell keeps whatever colour it already had.
        if (StringUtils.isBlank(col)) {
            return;
        }
        cell.setColor(col);
    }
}
