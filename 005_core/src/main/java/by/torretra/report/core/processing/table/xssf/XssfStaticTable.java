/*
 * Connects the generic table handler to an XSSF static-table operator. The constructor builds the
 * operator from the workbook, sheet table, body table and report context. All row generation then
 * runs through the inherited handler methods.
 */
package by.torretra.report.core.processing.table.xssf;

import by.torretra.report.core.body.Table;
import by.torretra.report.core.processing.document.ReportContext;
import by.torretra.report.core.processing.table.TableSpecificHandler;
import by.torretra.report.core.xssf.XSSFTable;

import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.jetbrains.annotations.NotNull;

/**
 * Статическая таблица.
 */
class XssfStaticTable
        extends TableSpecificHandler<XSSFTable, XSSFRow, XSSFCell> {

    XssfStaticTable(@NotNull XSSFWorkbook document, @NotNull XSSFTable docTable,
                    @NotNull Table bodyTable, @NotNull ReportContext context) {
        super(new XssfStaticTableOperator(document, docTable, bodyTable, context));
    }
}
