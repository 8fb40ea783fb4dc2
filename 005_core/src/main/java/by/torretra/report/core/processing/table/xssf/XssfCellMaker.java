/*
 * Fills one cell of an xlsx template with data from the recording, for a body cell already matched
 * to it. For each placeholder that has a binding name, the recording service looks up a field,
 * using the outer recording when one is given. If a field is found, the cell style is applied with
 * the field's getJexl() value. If the cell has an expression, it is then checked with JexlRunner.
 * After that, XSSFHandler replaces the table-qualified tag in the cell. Placeholders that have no
 * binding name, or no field, are skipped and their tags stay in the cell.
 */
package by.torretra.report.core.processing.table.xssf;

import by.torretra.report.core.body.Cell;
import by.torretra.report.core.body.Placeholder;
import by.torretra.report.core.body.Table;
import by.torretra.report.core.logging.JournalLogManager;
import by.torretra.report.core.processing.document.ReportContext;
import by.torretra.report.core.processing.jexl.JexlRunException;
import by.torretra.report.core.processing.jexl.JexlRunner;
import by.torretra.report.core.processing.recording.RecordingService;
import by.torretra.report.core.processing.style.StyleGroupSpecificConsumer;
import by.torretra.report.core.processing.style.xssf.XSSFCellStyleGroupSpecificConsumer;
import by.torretra.report.core.processing.table.CellMaker;
import by.torretra.report.core.recording.Recording;
import by.torretra.report.core.recording.RecordingField;
import by.torretra.report.core.xssf.XSSFHandler;
import by.torretra.report.core.xssf.XssfCellUtils;

import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Класс, предоставляющий методы для подстановки значения в ячейку таблицы xlsx шаблона.
 */
class XssfCellMaker implements CellMaker<XSSFCell> {
    private static final Logger log = LoggerFactory.getLogger(XssfCellMaker.class);

    private final XSSFWorkbook document;
    private final RecordingService recordingService;
    private final ReportContext context;
    /**
     * Built once in the constructor from the same workbook and context, then reused by every
     * makeCell call on this instance.
     */
    private final StyleGroupSpecificConsumer<XSSFCell> cellStyleConsumer;

    /**
     * Конструктор класса, в котором происходит инициализация сервиса для работы с обработкой значений в ячейке.
     *
     * @param document         документ
     * @param recordingService данные из datasource
     * @param context          контекст
     */
    public XssfCellMaker(@NotNull XSSFWorkbook document, @NotNull RecordingService recordingService, @NotNull ReportContext context) {
        this.document = document;
        this.recordingService = recordingService;
        this.context = context;
        this.cellStyleConsumer = new XSSFCellStyleGroupSpecificConsumer(document, context);
    }

    /**
     * Метод для обработки и подстановки введенного значения в ячейку таблицы.
     *
     * @param bodyTable     таблица body
     * @param docCell       XSSFCell document
     * @param cell          cell
     * @param rowNum        номер строки
     * @param outerRecording outerRecording
     */
    @Override
    public void makeCell(Table bodyTable, XSSFCell docCell, Cell cell, int rowNum, @Nullable Recording outerRecording) {
        // Placeholders are handled in the cell's order. Each one that is substituted runs its own
        // style, check and replacement pass on the same docCell.
        for (Placeholder ph : cell.getPlaceholders()) {
            if (ph.getBindingName() != null) {
                Optional<RecordingField> opt = recordingService.receiveRecordingField(ph, outerRecording);
                if (opt.isPresent()) {
                    // The style is applied before the expression is checked, so a cell that the
                    // check later clears has still been styled.
                    cellStyleConsumer.accept(cell.getProperty().getStyle(), docCell, opt.get().getJexl());

                    // A blank or null expression skips validation, and the placeholder goes
                    // straight to substitution.
                    if (StringUtils.isNotBlank(cell.obtainExpression())) {
                        JexlRunner jexlRunner = new JexlRunner();
                        try {
                            // A false result empties the whole cell and leaves the method. Any
                            // placeholders after this one in the same cell are then not processed.
                            if (!jexlRunner.validate(context.getJournalId(), cell, opt.get().getJexl())) {
                                XssfCellUtils.clearCell(docCell);
                                return;
                            }
                        } catch (JexlRunException e) {
                            // A failed run is written to the report journal and the log but does
                            // not stop the work: control falls through to substitution as if the
                            // check had passed.
                            JournalLogManager.addErrorMessage(context.getJournalId(), e.getLocalizedMessage());
                            log.error(e.getMessage(), e);
                        }
                    }
                    // A new handler is made for each placeholder because it is bound to that
                    // placeholder and to rowNum.
                    XSSFHandler handler = new XSSFHandler(context, document, outerRecording, ph, rowNum);
                    // The tag joins the table name and the placeholder name. For example, table
                    // "orders" and placeholder "sum" give the tag "#{orders.sum}".
                    handler.searchInCell(docCell, String.format("#{%s}", bodyTable.getTableName()
                        + "." + ph.getName()));
                }
            }
        }
    }
}
