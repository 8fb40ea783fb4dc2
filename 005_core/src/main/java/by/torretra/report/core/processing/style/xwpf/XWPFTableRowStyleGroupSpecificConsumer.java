/*
 * Applies a style group to a Word table row by sending each of its cells to the cell consumer, so
 * row styling comes down to cell fill plus run styles within each cell. The row object itself is
 * given no properties directly.
 */
package by.torretra.report.core.processing.style.xwpf;

import by.torretra.report.core.body.style.StyleGroup;
import by.torretra.report.core.jexl.JEXL;
import by.torretra.report.core.processing.document.ReportContext;
import by.torretra.report.core.processing.style.StyleGroupSpecificConsumer;

import org.apache.poi.xwpf.usermodel.XWPFTableRow;
import org.jetbrains.annotations.NotNull;

public class XWPFTableRowStyleGroupSpecificConsumer implements StyleGroupSpecificConsumer<XWPFTableRow> {

    private final XWPFTableCellStyleGroupSpecificConsumer xwpfTableCellStyleGroupSpecificConsumer;

    public XWPFTableRowStyleGroupSpecificConsumer(@NotNull final ReportContext context) {
        this.xwpfTableCellStyleGroupSpecificConsumer = new XWPFTableCellStyleGroupSpecificConsumer(context);
    }

    @Override
    public void accept(@NotNull StyleGroup styleGroup, @NotNull XWPFTableRow target, @NotNull JEXL validator) {
        target.getTableCells().forEach(cell -> xwpfTableCellStyleGroupSpecificConsumer.accept(styleGroup, cell, validator));
    }
}
