package by.torretra.report.core.processing.table.xssf;

import by.torretra.report.core.processing.document.ReportContext;
import by.torretra.report.core.processing.recording.RecordingService;
import by.torretra.report.core.processing.style.xssf.XSSFRowStyleGroupSpecificConsumer;
import by.torretra.report.core.processing.table.DynamicRowsMaker;
import by.torretra.report.core.xssf.XSSFTable;

import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Класс, предоставляющий методы для создания динамических строк таблицы xlsx шаблона.
 */
class XssfDynamicRowsMaker extends DynamicRowsMaker<XSSFTable, XSSFRow, XSSFCell> {

    /**
     * Конструктор класса, в котором происходит инициализация сервисов для работы с динамическими строками таблицы.
     *
     * @param document         документ
     * @param recordingService данные из datasource
     * @param context          контекст
     */
    XssfDynamicRowsMaker(XSSFWorkbook document, RecordingService recordingService, ReportContext context) {
        // Wires the XLSX copier, matcher, cell maker and row style consumer into the generic
        // maker. The cell maker and style consumer are bound to this workbook and context.
        super(
            context,
            new XssfRowCopier(),
            new XssfCellMatcher(),
            new XssfCellMaker(document, recordingService, context),
            new XSSFRowStyleGroupSpecificConsumer(document, context)
        );
    }
}
