/*
 * Applies a row's RowProperty to a copied spreadsheet row. With no property it does nothing. When
 * auto-fit line height is set, it sets the row height to -1.
 */
package by.torretra.report.core.processing.property.xssf;

import by.torretra.report.core.body.property.RowProperty;
import by.torretra.report.core.processing.property.RowPropertyConsumer;
import by.torretra.report.core.processing.table.RowCopy;

import org.apache.poi.xssf.usermodel.XSSFRow;
import org.jetbrains.annotations.NotNull;

/**
 * Реализация {@link RowPropertyConsumer} для строк документов типа Xssf.
 */
public class XssfRowPropertyConsumer implements RowPropertyConsumer<XSSFRow> {

    @Override
    public void accept(@NotNull RowCopy<XSSFRow> rowCopy) {

        if (rowCopy.rowProperty() == null)
            return;

        RowProperty rowProperty = rowCopy.rowProperty();

        // POI reads a height of -1 as no explicit height, so the default row height applies.
        if (rowProperty.isAutoFitLineHeight())
            rowCopy.row().setHeight((short) -1);

    }

}
