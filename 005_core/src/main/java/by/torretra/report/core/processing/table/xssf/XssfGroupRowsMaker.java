package by.torretra.report.core.processing.table.xssf;

import by.torretra.report.core.body.Table;
import by.torretra.report.core.processing.document.ReportContext;
import by.torretra.report.core.processing.recording.RecordingService;
import by.torretra.report.core.processing.table.DocTable;
import by.torretra.report.core.processing.table.GroupRowsMaker;
import by.torretra.report.core.processing.table.RowCopy;
import by.torretra.report.core.xssf.XSSFTable;

import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Класс, предоставляющий методы для создания групп строк в таблице xlsx шаблона.
 */
class XssfGroupRowsMaker extends GroupRowsMaker<XSSFTable, XSSFRow, XSSFCell> {

    /**
     * Конструктор класса, в котором происходит инициализация сервисов для работы с группировкой строк в таблице.
     *
     * @param document         документ
     * @param recordingService данные из datasource
     * @param context          контекст
     */
    XssfGroupRowsMaker(@NotNull XSSFWorkbook document, @NotNull RecordingService recordingService, @NotNull ReportContext context) {
        // Uses the same XLSX copier, matcher and cell maker as dynamic tables, plus a group tree
        // maker on the same recording service. Unlike XssfDynamicRowsMaker, no row style consumer
        // is passed.
        super(
            new XssfGroupTreeMaker(recordingService),
            new XssfRowCopier(),
            new XssfCellMatcher(),
            new XssfCellMaker(document, recordingService, context)
        );
    }

    /**
     * Процедура обработки слияния ячеек.
     *
     * @param docTable  таблица документа
     * @param bodyTable таблица шаблона
     * @param row       строки, в которых нужно обработать слияние ячеек
     */
    @Override
    protected void processMergeCells(@NotNull DocTable<XSSFTable, XSSFRow, XSSFCell> docTable,
                                     @NotNull Table bodyTable, @NotNull RowCopy<XSSFRow> row,
                                     @Nullable String except) {
        // не нужно ничего делать
    }
}
