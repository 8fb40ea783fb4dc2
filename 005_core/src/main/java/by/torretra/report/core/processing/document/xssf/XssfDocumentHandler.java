/*
 * Fills an XLSX template sheet by sheet. On each sheet, rows with a table marker in a cell are
 * grouped by table name, and every other row has its text placeholders replaced in place. The
 * grouped rows are then wrapped as XSSFTable objects and passed, with every table of the report
 * body, to XssfTableService. All table services share one XssfTableDeleter, which collects sheets
 * to drop; processDocument deletes those sheets only after the inherited page walk has finished.
 */
package by.torretra.report.core.processing.document.xssf;

import by.torretra.report.core.body.Body;
import by.torretra.report.core.body.Table;
import by.torretra.report.core.processing.body.BodyService;
import by.torretra.report.core.processing.body.xssf.XssfBodyService;
import by.torretra.report.core.processing.document.IterableDocumentHandler;
import by.torretra.report.core.processing.document.ReportContext;
import by.torretra.report.core.processing.placeholder.finder.TextPlaceholderFinder;
import by.torretra.report.core.processing.table.TableNameFinder;
import by.torretra.report.core.processing.table.TableService;
import by.torretra.report.core.processing.table.xssf.XssfTableDeleter;
import by.torretra.report.core.processing.table.xssf.XssfTableService;
import by.torretra.report.core.recording.RecordingField;
import by.torretra.report.core.utils.ListUtils;
import by.torretra.report.core.xssf.XSSFHandler;
import by.torretra.report.core.xssf.XSSFTable;
import by.torretra.report.core.xssf.XssfCellUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.regex.Matcher;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class XssfDocumentHandler extends IterableDocumentHandler<XSSFWorkbook, Sheet, XSSFTable> {

    private static final Logger log = LoggerFactory.getLogger(XssfDocumentHandler.class);

    /**
     * Shared by every XssfTableService this handler creates, so sheets marked for removal during
     * table processing are all visible to processDocument afterwards.
     */
    private final XssfTableDeleter tableDeleter = new XssfTableDeleter();

    public XssfDocumentHandler(@NotNull ReportContext context) {
        super(context);
    }

    @Override
    protected XSSFWorkbook loadDocument(@NotNull InputStream templateStream) {
        try {
            return new XSSFWorkbook(templateStream);
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
            // When the stream cannot be read as a workbook, the error is logged and null is
            // returned instead of a workbook.
            return null;
        }
    }

    @Override
    protected void processDocument(@NotNull Body body) {
        super.processDocument(body);

        // The index is looked up again for each sheet because removing a sheet shifts the later
        // ones: with sheets A, B, C, removing A moves B from index 1 to 0.
        for (Sheet sheet : tableDeleter.getForRemove()) {
            int idx = getDocument().getSheetIndex(sheet);
            getDocument().removeSheetAt(idx);
        }
    }

    @Override
    protected void processPage(@NotNull Sheet page, @NotNull Body body) {
        // Row scanning must come first, because it both replaces text placeholders and builds the
        // name-to-rows map that the table step consumes.
        Map<String, List<XSSFRow>> tablesMap = processRowsAndGetTables((XSSFSheet) page, body);

        processXSSFTables((XSSFSheet) page, tablesMap, this.context);
    }

    /**
     * Rows are visited in sheet order, so each list in the map keeps its rows top to bottom. A row
     * whose marker names no body table is neither collected nor text-processed, and a row without
     * a marker is only text-processed.
     */
    public Map<String, List<XSSFRow>> processRowsAndGetTables(@NotNull XSSFSheet page, @NotNull Body body) {
        Map<String, List<XSSFRow>> tablesMap = new HashMap<>();

        Iterator<Row> it = page.rowIterator();
        while (it.hasNext()) {
            var row = it.next();

            Optional<String> tableNameOpt = findTableName(row);

            tableNameOpt.flatMap(tableName -> ListUtils.findFirstInList(body.getTables(), table -> table.getTableName().equals(tableName)))
                    .ifPresent(table -> addTableRow(tablesMap, table, row));

            if (tableNameOpt.isEmpty()) {
                processTextRow((XSSFRow) row);
            }
        }

        return tablesMap;
    }

    /**
     * Checks cells left to right and returns the TABLE_GROUP capture from the first cell matching
     * TableNameFinder.TABLE_FINDER; any later marker in the same row is ignored.
     */
    protected final Optional<String> findTableName(@NotNull Row row) {
        Iterator<Cell> cellIterator = row.cellIterator();

        while (cellIterator.hasNext()) {
            Cell cell = cellIterator.next();

            String cellText = XssfCellUtils.getStringValue(cell);
            Matcher tableNameMatcher = TableNameFinder.TABLE_FINDER.matcher(cellText);

            if (tableNameMatcher.find()) {
                return Optional.of(tableNameMatcher.group(TABLE_GROUP));
            }
        }

        return Optional.empty();
    }

    protected final void addTableRow(@NotNull Map<String, List<XSSFRow>> tablesMap, @NotNull Table table, @NotNull Row row) {
        // Rows of one table need not be adjacent; they all go into a single list under the table
        // name, in the order they arrive.
        List<XSSFRow> rows = tablesMap.computeIfAbsent(table.getTableName(), k -> new ArrayList<>());
        rows.add((XSSFRow) row);
    }

    protected final void processTextRow(XSSFRow row) {
        // For a row with no cells both bounds are -1, so the loop does not run; getLastCellNum is
        // one past the last cell, hence the strict bound.
        for (int i = row.getFirstCellNum(); i < row.getLastCellNum(); i++) {
            XSSFCell cell = row.getCell(i);

            List<String> placeholderNames = new TextPlaceholderFinder().findAll(XssfCellUtils.getStringValue(cell));

            for (String placeholderName : placeholderNames) {
                // A name found in the cell is replaced only if the body declares a text
                // placeholder with that name and the context yields a data set for its id;
                // otherwise the marker text stays in the cell.
                ListUtils.findFirstInList(context.getBody().getTexts(), ph -> ph.getName().equals(placeholderName)).ifPresent(ph -> {
                    context.receiveDataSet(ph.getDataSetId()).ifPresent(dataSet -> {
                        RecordingField field = getRecordingService().createRecordingField(ph);
                        String findText = String.format("#{%s}", ph.getName());

                        new XSSFHandler(context, getDocument(), ph).processPlaceholder(cell, findText, field);
                    });
                });
            }
        }
    }

    protected void processXSSFTables(XSSFSheet sheet, Map<String, List<XSSFRow>> tablesMap, @NotNull ReportContext context) {
        List<XSSFTable> tableList = new ArrayList<>();
        for (Map.Entry<String, List<XSSFRow>> entry : tablesMap.entrySet()) {
            // One XSSFTable per collected table name, built from that name's rows on this sheet.
            tableList.add(new XSSFTable(sheet, entry.getValue()));
        }

        // Every body table is passed together with the whole list of this sheet's tables, even
        // when the list is empty because the sheet had no markers.
        for (final var bodyTable : context.getBody().getTables()) {
            new XssfTableService(getDocument(), tableDeleter).processTable(bodyTable, tableList, context);
        }
    }

    @Override
    protected TableService<XSSFTable> createTableService(XSSFWorkbook document) {
        return new XssfTableService(document, tableDeleter);
    }

    @Override
    protected BodyService<XSSFWorkbook, XSSFTable> createBodyService(XSSFWorkbook document) {
        return new XssfBodyService(document);
    }

    @Override
    protected XSSFWorkbook mergeHtml(XSSFWorkbook document) {
        return document;
    }
}
