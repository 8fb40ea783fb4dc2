/*
 * Specializes the shared XLSX table operator for tables whose body rows are grouped. Removing
 * rows, the body tag and inserting rows all come from XssfDynamicTableOperatorBase. processBody
 * hands the workbook, recording service, context, doc and body tables and dynamic rows to
 * XssfGroupRowsMaker.makeGroupedRows and returns the row copies it produces.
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
 * <p>Класс, обсуживающий таблицы с группировкой в XLSX шаблонах.</p>
 */
class XssfGroupTableOperator extends XssfDynamicTableOperatorBase {

    /**
     * Holds the same workbook object that is passed to super, which also stores it in the base's
     * protected document field. This private field hides that one within this class.
     */
    private final XSSFWorkbook document;

    /**
     * Конструктор.
     *
     * @param document  XSSF книга.
     * @param docTable  таблица документа.
     * @param bodyTable таблица body.
     * @param context   контекст отчета.
     */
    XssfGroupTableOperator(@NotNull XSSFWorkbook document,
                           @NotNull XSSFTable docTable,
                           @NotNull Table bodyTable,
                           @NotNull ReportContext context
    ) {
        super(document, docTable, bodyTable, context);
        this.document = document;
    }

    @Override
    protected List<RowCopy<XSSFRow>> processBody(@Nullable Recording bodyRecording) {
        // A new group maker is built on each call, together with its group tree maker, row copier,
        // cell matcher and cell maker. Its merge-cell step does nothing for XLSX.
        XssfGroupRowsMaker groupRowsMaker = new XssfGroupRowsMaker(document, recordingService, context);
        // A null bodyRecording is passed on as is; makeGroupedRows decides what happens then.
        return groupRowsMaker.makeGroupedRows(docTable, bodyTable, dynamicRows, bodyRecording);
    }
}
