package by.torretra.report.core.processing.table.xssf;

import by.torretra.report.core.body.Table;
import by.torretra.report.core.processing.document.ReportContext;
import by.torretra.report.core.processing.property.RowPropertyConsumer;
import by.torretra.report.core.processing.property.xssf.XssfRowPropertyConsumer;
import by.torretra.report.core.processing.table.DynamicTableOperator;
import by.torretra.report.core.processing.table.RowCopy;
import by.torretra.report.core.recording.Recording;
import by.torretra.report.core.xssf.XSSFTable;
import by.torretra.report.core.xssf.XssfCellUtils;
import by.torretra.report.core.xssf.XssfRowUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>Класс, обсуживающий динамические таблицы в XLSX шаблонах.</p>
 */
abstract class XssfDynamicTableOperatorBase extends DynamicTableOperator<XSSFTable, XSSFRow, XSSFCell> {

    private static final Logger log = LoggerFactory.getLogger(XssfDynamicTableOperatorBase.class);

    protected final XSSFWorkbook document;
    private final RowPropertyConsumer<XSSFRow> propertyConsumer;

    /**
     * Конструктор.
     *
     * @param document  XSSF книга.
     * @param docTable  таблица документа.
     * @param bodyTable таблица body.
     * @param context   контекст отчета.
     */
    XssfDynamicTableOperatorBase(@NotNull XSSFWorkbook document,
                                 @NotNull XSSFTable docTable,
                                 @NotNull Table bodyTable,
                                 @NotNull ReportContext context
    ) {
        // Uses the same XssfRowCopier type as the row makers.
        super(new XssfDocTable(docTable), bodyTable, context, new XssfRowCopier());
        this.propertyConsumer = new XssfRowPropertyConsumer();
        this.document = document;
    }

    /**
     * Процедура удаления строк таблицы и содержащих их областей слияния со сдвигом нижележащих строк вверх.
     */
    @Override
    protected void removeRows() {
        // Rows go from last to first. A removal shifts only the rows below it, so the earlier
        // entries still to be removed keep their numbers.
        if (!docTable.rows().isEmpty()) {
            for (int i = docTable.rows().size() - 1; i >= 0; --i) {
                // The number is read before the row is removed, because the merge cleanup and the
                // shift below still need it.
                int rowNum = docTable.rows().get(i).getRowNum();
                docTable.table().getSheet().removeRow(docTable.rows().get(i));

                // Indexes are collected first and dropped in one call, since removing inside the
                // loop would renumber the remaining regions and skip some.
                List<Integer> numMergedRegionsToRemove = new ArrayList<>();
                for (int j = 0; j < docTable.table().getSheet().getNumMergedRegions(); j++) {
                    CellRangeAddress cellRangeAddress = docTable.table().getSheet().getMergedRegion(j);
                    // A region touching the row is dropped whole even if it spans other rows, e.g.
                    // a region over rows 4–6 goes when row 5 is removed.
                    if (cellRangeAddress.containsRow(rowNum)) {
                        numMergedRegionsToRemove.add(j);
                    }
                }
                docTable.table().getSheet().removeMergedRegions(numMergedRegionsToRemove);

                // Shift only when rows exist below. For example, removing row 5 with last row 9
                // moves rows 6–9 up to 5–8.
                if (docTable.table().getSheet().getLastRowNum() >= rowNum + 1) {
                    docTable.table().getSheet().shiftRows(rowNum + 1,
                        docTable.table().getSheet().getLastRowNum(), -1);
                }
            }
        }
    }

    /**
     * Строки header в XLSX таблицах не обрабатываются.
     *
     * @param headerRecording данные в recording из datasource
     */
    @Override
    protected void processHeader(@Nullable Recording headerRecording) {
    }

    /**
     * Процедура удаления тега <code>#{body}</code>.
     */
    @Override
    protected void removeBodyTag() {
        // Only the first body row is scanned. getFirstBodyRow serves as an index into the document
        // table's row list.
        Iterator<Cell> itr = docTable.rows().get(bodyTable.getFirstBodyRow()).cellIterator();
        while (itr.hasNext()) {
            Cell cell = itr.next();
            String cellValue = XssfCellUtils.getStringValue(cell);
            String findText = String.format("#{%s}", "body");
            // Only cells holding the tag are rewritten as text, so a cell holding only the tag
            // becomes an empty string rather than blank; numeric and formula cells stay as they
            // are.
            if (cellValue.contains(findText)) {
                cell.setCellValue(cellValue.replace(findText, ""));
            }
        }
    }

    /**
     * Процедура добавления строк в таблицу.
     * К каждой добавленной строке применяются её свойства, затем восстанавливаются области слияния.
     *
     * @param rows список строк, которые нужно добавить в таблицу
     */
    @Override
    protected void addRows(@NotNull List<RowCopy<XSSFRow>> rows) {
        // An empty list inserts nothing, and rows.get(0) below is never reached.
        if (rows.isEmpty()) {
            return;
        }
        XSSFTable xssfTable = docTable.table();
        List<RowCopy<XSSFRow>> insertedRows = new ArrayList<>();
        // Insertion starts at the first copy's row number and each next copy goes one row lower,
        // e.g. three copies from row 4 land on rows 4, 5, 6.
        int i = rows.get(0).row().getRowNum();
        for (int j = 0; j < rows.size(); j++) {
            RowCopy<XSSFRow> insertedRow = XssfRowUtils.insertRow(xssfTable.getSheet(), rows.get(j), i);
            insertedRows.add(insertedRow);
            // Row properties are applied to each row right after it is inserted.
            propertyConsumer.accept(insertedRow);
            ++i;
        }

        // Merges are re-created only once all copies are in place, each on one row at that row's
        // current number, e.g. columns 1–3 on row 7 give region 7:7, 1:3.
        insertedRows.forEach(row -> row.cellRanges().forEach(rowCellRange -> {
            int rowNum = row.row().getRowNum();
            CellRangeAddress cellRangeAddress = new CellRangeAddress(rowNum, rowNum, rowCellRange.firstCol(), rowCellRange.lastCol());
            docTable.table().getSheet().addMergedRegion(cellRangeAddress);
        }));
    }
}
