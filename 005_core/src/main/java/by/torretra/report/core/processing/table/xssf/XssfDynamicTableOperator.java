/*
 * Specializes the shared XLSX table operator for plain dynamic tables. Row removal, body-tag
 * removal and row insertion are inherited from XssfDynamicTableOperatorBase, and only the body
 * step is supplied here. processBody passes the workbook, the inherited recording service and
 * context, the doc and body tables and the dynamic rows to XssfDynamicRowsMaker, then returns the
 * row copies it builds.
 */
package by.torretra.report.core.processing.table.xssf;

import by.torretra.report.core.body.Table;
import by.torretra.report.core.processing.document.ReportContext;
import by.torretra.report.core.processing.table.RowCopy;
import by.torretra.report.core.recording.Recording;
import by.torretra.report.core.xssf.XSSFTable;

import java.util.List;

import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * <p>Класс, обсуживающий динамические таблицы в XLSX шаблонах.</p>
 */
class XssfDynamicTableOperator extends XssfDynamicTableOperatorBase {

    /**
     * Конструктор.
     *
     * @param document      XSSF книга.
     * @param docTable      таблица документа.
     * @param bodyTable     таблица body.
     * @param context       контекст отчета.
     */
    XssfDynamicTableOperator(@NotNull XSSFWorkbook document,
                             @NotNull XSSFTable docTable,
                             @NotNull Table bodyTable,
                             @NotNull ReportContext context
                             ) {
        super(document, docTable, bodyTable, context);
    }

    @Override
    protected List<RowCopy<XSSFRow>> processBody(@Nullable Recording bodyRecording) {
        // A fresh rows maker is built on each call, so its row copier, cell matcher, cell maker
        // and row style consumer are made anew for every body pass.
        XssfDynamicRowsMaker rowsMaker = new XssfDynamicRowsMaker(document, recordingService, context);
        // A null bodyRecording is passed on unchanged; how it is handled is up to makeBodyRows.
        return rowsMaker.makeBodyRows(docTable, bodyTable, dynamicRows, bodyRecording);
    }
}
