/*
 * Applies a row's RowProperty to a copied Word table row. A missing property leaves the row
 * unchanged. When auto-fit line height is set, the row height is set to -1, as the Xssf consumer
 * does.
 */
package by.torretra.report.core.processing.property.xwpf;

import by.torretra.report.core.body.property.RowProperty;
import by.torretra.report.core.processing.property.RowPropertyConsumer;
import by.torretra.report.core.processing.table.RowCopy;

import org.apache.poi.xwpf.usermodel.XWPFTableRow;
import org.jetbrains.annotations.NotNull;

/**
 * Реализация {@link RowPropertyConsumer} для строк документов типа Xwpf.
 */
public class XwpfRowPropertyConsumer implements RowPropertyConsumer<XWPFTableRow> {

    @Override
    public void accept(@NotNull RowCopy<XWPFTableRow> rowCopy) {

        if (rowCopy.rowProperty() == null)
            return;

        RowProperty rowProperty = rowCopy.rowProperty();

        if (rowProperty.isAutoFitLineHeight())
            rowCopy.row().setHeight(-1);
    }

}
