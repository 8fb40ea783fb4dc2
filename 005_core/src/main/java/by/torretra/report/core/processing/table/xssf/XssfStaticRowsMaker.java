package by.torretra.report.core.processing.table.xssf;

import by.torretra.report.core.body.Table;
import by.torretra.report.core.processing.document.ReportContext;
import by.torretra.report.core.processing.recording.RecordingService;
import by.torretra.report.core.recording.Recording;
import by.torretra.report.core.xssf.XSSFTable;

import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Класс, предоставляющий методы для обработки статических строк таблиц в xlsx шаблоне.
 */
public class XssfStaticRowsMaker {

    protected final XssfCellMatcher cellMatcher = new XssfCellMatcher();
    protected final XssfCellMaker cellMaker;

    /**
     * Конструктор класса, в котором происходит инициализация сервиса для работы с заполнением статических строк таблицы.
     *
     * @param document         документ
     * @param recordingService данные из datasource
     * @param context          контекст
     */
    XssfStaticRowsMaker(@NotNull XSSFWorkbook document, @NotNull RecordingService recordingService, @NotNull ReportContext context) {
        this.cellMaker = new XssfCellMaker(document, recordingService, context);
    }

    /**
     * Процедура заполнения строк таблицы на основе данных шаблона.
     *
     * @param docTable  таблица документа
     * @param bodyTable таблица шаблона
     * @param bodyRecording  данные в recording для заполнения
     */
    public void makeBodyRows(@NotNull XSSFTable docTable, @NotNull Table bodyTable,
                             @Nullable Recording bodyRecording) {
        // Without data nothing is filled and the template rows stay as they are.
        if (bodyRecording == null) {
            return;
        }

        // Each record makes a full pass over the same document rows. No rows are added here.
        while (bodyRecording.hasMoreElements()) {
            bodyRecording.next();

            // getFirstBodyRow is an index into the table's row list and runs to its end.
            for (int i = bodyTable.getFirstBodyRow(); i < docTable.getRows().size(); i++) {
                XSSFRow xssfRow = docTable.getRows().get(i);

                // Both bounds are -1 on a row with no cells, so such a row is skipped.
                for (int j = xssfRow.getFirstCellNum(); j < xssfRow.getLastCellNum(); j++) {
                    XSSFCell docCell = xssfRow.getCell(j);
                    if (docCell == null) {
                        continue;
                    }
                    // i is the index in the table's row list, not the sheet row number.
                    processCell(docCell, bodyTable, i, bodyRecording);
                }
            }
        }
    }

    /**
     * Обработка ячеек, попытка заполнения их значением.
     *
     * @param docCell  XSSFCell документа
     * @param bodyTable таблица с шаблоном
     * @param rowNum   номер строки
     * @param recording данные в recording для заполнения
     */
    private void processCell(XSSFCell docCell, Table bodyTable, int rowNum, Recording recording) {
        // A cell with no matching body cell is left unchanged.
        cellMatcher.find(docCell, bodyTable)
            .ifPresent(cell -> cellMaker.makeCell(bodyTable, docCell, cell, rowNum, recording));
    }
}
