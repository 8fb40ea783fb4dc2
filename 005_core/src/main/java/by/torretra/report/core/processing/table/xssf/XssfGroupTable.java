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
 * <p>Класс, содержащий в себе реализацию таблицы с группировкой для обработки XLSX шаблона.</p>
 */
class XssfGroupTable extends TableSpecificHandler<XSSFTable, XSSFRow, XSSFCell> {

    /**
     * Конструктор таблицы с группировкой.
     *
     * @param document  XSSF книга.
     * @param docTable  таблица документа.
     * @param bodyTable таблица body.
     * @param context   контекст отчета.
     */
    XssfGroupTable(@NotNull XSSFWorkbook document,
                   @NotNull XSSFTable docTable,
                   @NotNull Table bodyTable,
                   @NotNull ReportContext context
    ) {
        // Differs from the dynamic table only in the operator it wraps.
        super(new XssfGroupTableOperator(document, docTable, bodyTable, context));
    }
}
