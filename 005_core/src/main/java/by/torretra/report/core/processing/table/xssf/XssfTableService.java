/*
 * Supplies the XSSF parts of table processing: a fixed name finder, a deleter passed in by the
 * caller, and three process methods. Each process method builds a one-off group, dynamic or static
 * handler over the shared workbook. That handler then generates rows from the table data, which
 * may be null.
 */
package by.torretra.report.core.processing.table.xssf;

import by.torretra.report.core.body.Table;
import by.torretra.report.core.processing.document.ReportContext;
import by.torretra.report.core.processing.table.TableService;
import by.torretra.report.core.recording.TableRecording;
import by.torretra.report.core.xssf.XSSFTable;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class XssfTableService
        extends TableService<XSSFTable> {
    private final XSSFWorkbook document;

    public XssfTableService(@NotNull XSSFWorkbook document, @NotNull XssfTableDeleter tableDeleter) {
        // The caller keeps its own reference to the deleter, so it can read the collected sheets
        // afterwards.
        super(new XssfTableNameFinder(), tableDeleter
        );
        this.document = document;
    }

    @Override
    protected void processGroupTable(@NotNull XSSFTable docTable,
                                     @NotNull Table bodyTable, @NotNull ReportContext context,
                                     @Nullable TableRecording tableData) {
        // tableData may be null and is passed through unchanged. Each call gets a new handler, so
        // no row state carries over between tables.
        new XssfGroupTable(document, docTable, bodyTable, context)
                .generateRows(tableData);
    }


    @Override
    protected void processDynamicTable(@NotNull XSSFTable docTable, @NotNull Table bodyTable,
                                       @NotNull ReportContext context, @Nullable TableRecording tableData) {
        new XssfDynamicTable(document, docTable, bodyTable, context)
                .generateRows(tableData);
    }


    @Override
    protected void processStaticTable(@NotNull XSSFTable docTable, @NotNull Table bodyTable,
                                      @NotNull ReportContext context, @Nullable TableRecording tableData) {
        new XssfStaticTable(document, docTable, bodyTable, context)
                .generateRows(tableData);
    }
}
