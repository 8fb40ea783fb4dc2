package by.torretra.report.core.processing.table.xssf;

import by.torretra.report.core.processing.recording.RecordingService;
import by.torretra.report.core.processing.table.GroupTreeMaker;

import org.apache.poi.xssf.usermodel.XSSFRow;

/**
 * Класс, предоставляющий методы создания дерева группировки строк таблицы xlsx шаблона.
 */
class XssfGroupTreeMaker extends GroupTreeMaker<XSSFRow> {

    /**
     * Конструктор класса.
     *
     * @param recordingService данные из datasource
     */
    XssfGroupTreeMaker(RecordingService recordingService) {
        // Group tree rows are located with the XLSX row finder, over data from the given recording
        // service.
        super(new XssfTableRowFinder(), recordingService);
    }
}
