/*
 * Builds the report model from a spreadsheet workbook by scanning every row of every sheet for
 * placeholders. Each row is classified by its first usable placeholder: a name with a dot puts the
 * row into the table named by the part before the dot, and a name without a dot puts it into
 * rowTextList. findTables does this classification, and findPlaceholders only reads the rows it
 * collected, so findTables must run first, as createBody does. Header, footer and their table
 * lists are always empty for workbooks.
 */
package by.torretra.report.core.processing.body.xssf;

import by.torretra.report.core.body.Cell;
import by.torretra.report.core.body.Placeholder;
import by.torretra.report.core.body.Row;
import by.torretra.report.core.body.RunningTitle;
import by.torretra.report.core.body.Table;
import by.torretra.report.core.processing.body.BodyService;
import by.torretra.report.core.processing.placeholder.finder.TablePlaceholderFinder;
import by.torretra.report.core.processing.placeholder.finder.TextPlaceholderFinder;
import by.torretra.report.core.xssf.XSSFTable;
import by.torretra.report.core.xssf.XssfCellUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class XssfBodyService extends BodyService<XSSFWorkbook, XSSFTable> {

    private static final Logger log = LoggerFactory.getLogger(XssfBodyService.class);

    /**
     * Text rows collected as a side effect of createXSSFTableMap and read later by
     * findPlaceholders; it stays empty until findTables has run.
     */
    private final List<XSSFRow> rowTextList = new ArrayList<>();

    public XssfBodyService(XSSFWorkbook xssfBook) {
        super(xssfBook);
    }

    public XssfBodyService(byte[] docx) throws IOException {
        // Parses the bytes as a workbook; unreadable content surfaces as the IOException.
        super(new XSSFWorkbook(new ByteArrayInputStream(docx)));
    }

    /**
     * Находит все использованные в шаблоне таблицы
     */
    @Override
    @NotNull
    protected List<Table> findTables() {
        List<Table> list = new ArrayList<>();
        createXSSFTableMap().forEach((key, lt) -> {
            // Each list in the map holds at least one row, so the Integer here is never null when
            // unboxed.
            int firstHeadRow = findFirstHeadRow(lt);
            Integer firstBodyRow = findFirstBodyRow(lt);
            List<Row> rows = createTableRows(lt, firstBodyRow);
            Table table = new Table();
            table.setTableName(key);
            table.getRows().addAll(rows);
            table.setFirstHeaderRow(firstHeadRow);
            // смещение первой строки тела относительно первой строки шапки
            table.setFirstBodyRow(firstBodyRow - firstHeadRow);
            list.add(table);
        });
        return list;
    }

    private List<Row> createTableRows(final List<XSSFRow> lt, int firstBodyRow) {
        List<Row> rows = new ArrayList<>();
        lt.stream()
                .filter(this::isNotEmptyRow)
                .forEach(row -> {
                    List<Cell> cells = new ArrayList<>();
                    // The loop runs one index past the last cell; getCell returns null there and
                    // the null check skips it.
                    for (int j = row.getFirstCellNum(); j <= row.getLastCellNum(); j++) {
                        XSSFCell cell = row.getCell(j);
                        if (cell != null) {
                            String cellText = XssfCellUtils.getStringValue(cell);
                            List<Placeholder> placeholders = createPlaceholders(cellText);
                            if (!placeholders.isEmpty()) {
                                // Cells without a table placeholder are dropped, so Row positions
                                // do not match sheet columns.
                                cells.add(new Cell(placeholders));
                            }
                        }
                    }
                    if (!cells.isEmpty()) {
                        Row r = new Row(cells);
                        // The comparison uses absolute sheet row numbers, not the offset stored on
                        // the table.
                        r.setBodyPart(row.getRowNum() >= firstBodyRow);
                        rows.add(r);
                    }
                });
        return rows;
    }

    private List<Placeholder> createPlaceholders(String cellText) {
        List<Placeholder> placeholders = new ArrayList<>();
        new TablePlaceholderFinder().findAll(cellText)
                .forEach(s -> {
                    Placeholder r = new Placeholder();
                    // Keeps the part after the first dot, so "orders.sum" becomes "sum"; a name
                    // without a dot is kept whole because indexOf gives -1.
                    String name = s.substring(s.indexOf(".") + 1);
                    // A name ending in a dot, such as "orders.", yields an empty field name and is
                    // skipped.
                    if (!name.isEmpty()) {
                        r.setName(name);
                        placeholders.add(r);
                    }
                });
        return placeholders;
    }

    @Override
    @NotNull
    protected List<Placeholder> findPlaceholders() {
        List<Placeholder> phl = new ArrayList<>();
        for (XSSFRow row : rowTextList) {
            for (int j = row.getFirstCellNum(); j <= row.getLastCellNum(); j++) {
                XSSFCell cell = row.getCell(j);
                if (cell != null) {
                    String cellText = XssfCellUtils.getStringValue(cell);
                    // Text names are stored whole, without any prefix stripping.
                    new TextPlaceholderFinder().findAll(cellText).forEach(s -> {
                        Placeholder r = new Placeholder();
                        r.setName(s);
                        phl.add(r);
                    });
                }
            }
        }
        return phl;
    }

    @Override
    @NotNull
    protected RunningTitle findHeader() {
        return new RunningTitle();
    }

    @Override
    @NotNull
    protected RunningTitle findFooter() {
        return new RunningTitle();
    }

    @Override
    public List<XSSFTable> findBodyTables() {
        return Collections.emptyList();
    }

    @Override
    public List<XSSFTable> findHeaderTables() {
        return Collections.emptyList();
    }

    @Override
    public List<XSSFTable> findFooterTables() {
        return Collections.emptyList();
    }

    private Map<String, List<XSSFRow>> createXSSFTableMap() {
        // HashMap gives no defined table order, and rows with the same prefix on different sheets
        // end up in one list.
        Map<String, List<XSSFRow>> tablesMap = new HashMap<>();
        for (int index = 0; index < document.getNumberOfSheets(); index++) {
            XSSFSheet sheet = document.getSheetAt(index);
            for (int i = 0; i <= sheet.getLastRowNum(); i++) {
                // getRow returns null for rows never created; findFirstPlaceholder treats that as
                // empty.
                XSSFRow row = sheet.getRow(i);
                findFirstPlaceholder(row).ifPresent(name -> {
                    if (name.contains(".")) {
                        String tableName = name.substring(0, name.indexOf("."));
                        List<XSSFRow> rList = tablesMap.get(tableName);
                        if (rList != null) {
                            rList.add(row);
                        } else {
                            rList = new ArrayList<>();
                            rList.add(row);
                            tablesMap.put(tableName, rList);
                        }
                    } else {
                        // Only the first usable placeholder decides, so a row that starts with a
                        // text placeholder never reaches any table even if later cells hold table
                        // placeholders.
                        rowTextList.add(row);
                    }
                });
            }
        }
        return tablesMap;
    }

    private Optional<String> findFirstPlaceholder(final XSSFRow row) {
        if (isEmptyRow(row)) {
            return Optional.empty();
        }
        for (int i = row.getFirstCellNum(); i <= row.getLastCellNum(); i++) {
            XSSFCell cell = row.getCell(i);
            if (cell != null) {
                String cellText = XssfCellUtils.getStringValue(cell);
                List<String> placeholders = new TablePlaceholderFinder().findAll(cellText);
                // Table-style names are checked before text names, so a table placeholder earlier
                // in the same cell wins.
                placeholders.addAll(new TextPlaceholderFinder().findAll(cellText));
                for (String name : placeholders) {
                    // The body marker and blank names do not count as a placeholder, so a row
                    // holding only the marker is not assigned to any table.
                    if (name.equals("body") || !StringUtils.isNotBlank(name)) {
                        continue;
                    }
                    return Optional.of(name);
                }
            }
        }
        return Optional.empty();
    }

    private boolean isEmptyRow(final XSSFRow row) {
        // POI reports -1 for the first and last cell numbers of a row with no cells.
        return row == null || row.getFirstCellNum() < 0 || row.getLastCellNum() < 0;
    }

    private boolean isNotEmptyRow(final XSSFRow row) {
        return !isEmptyRow(row);
    }

    private Integer findFirstHeadRow(final List<XSSFRow> table) {
        if (table == null || table.isEmpty()) {
            return null;
        }
        // Rows were appended in ascending sheet order, so the first entry is the topmost row of
        // the table.
        return table.get(0).getRowNum();
    }

    private Integer findFirstBodyRow(final List<XSSFRow> table) {
        for (XSSFRow row : table) {
            // The marker is only seen in rows already assigned to this table, which means rows
            // that also carry another placeholder of the table.
            for (int j = row.getFirstCellNum(); j < row.getLastCellNum(); j++) {
                XSSFCell cell = row.getCell(j);
                if (cell != null) {
                    String cellText = XssfCellUtils.getStringValue(cell);
                    if (cellText.contains(String.format("#{%s}", "body"))) {
                        return row.getRowNum();
                    }
                }
            }
        }

        // Without a marker the whole table counts as body, because every row number is at least
        // the first one.
        return findFirstHeadRow(table);
    }
}
