/*
 * Wires a dynamic-table operator for a Word table into the generic table handler. The constructor
 * is the only behavior here, and row generation runs through the inherited handler.
 */
package by.torretra.report.core.processing.table.xwpf;

import by.torretra.report.core.body.Table;
import by.torretra.report.core.processing.document.ReportContext;
import by.torretra.report.core.processing.table.TableSpecificHandler;

import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableCell;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;
import org.jetbrains.annotations.NotNull;

class XwpfDynamicTable extends TableSpecificHandler<XWPFTable, XWPFTableRow, XWPFTableCell> {

    XwpfDynamicTable(@NotNull XWPFTable docTable, @NotNull Table bodyTable,
                     @NotNull ReportContext context) {
        super(new XwpfDynamicTableOperator(docTable, bodyTable, context));
    }
}
