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
 * <p>Класс, содержащий в себе реализацию динамической таблицы для обработки XLSX шаблона.</p>
 */
class XssfDynamicTable extends TableSpecificHandler<XSSFTable, XSSFRow, XSSFCell> {

    /**
     * Конструктор динамической таблицы.
     *
     * @param document  XSSF книга.
     * @param docTable  таблица документа.
     * @param bodyTable таблица body.
     * @param context  контекст отчета.
     */
    XssfDynamicTable(@NotNull XSSFWorkbook document,
               @NotNull XSSFTable docTable,
               @NotNull Table bodyTable,
               @NotNull ReportContext context
    ) {
        // All table work is delegated to the dynamic operator, and this handler keeps no XLSX
        // state of its own.
        super(
            new XssfDynamicTableOperator(document, docTable, bodyTable, context)
        );
    }
}
