package by.torretra.report.core.processing.table.xssf;

import by.torretra.report.core.body.Row;
import by.torretra.report.core.body.Table;
import by.torretra.report.core.body.property.RowProperty;
import by.torretra.report.core.processing.table.RowCellRange;
import by.torretra.report.core.processing.table.RowCopier;
import by.torretra.report.core.processing.table.RowCopy;
import by.torretra.report.core.processing.table.RowMatcher;
import by.torretra.report.core.xssf.XSSFTable;
import by.torretra.report.core.xssf.usermodel.XSSFRowCustom;

import org.apache.poi.xssf.usermodel.XSSFRow;
import org.jetbrains.annotations.NotNull;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTRow;

/**
 * Класс для копирования строки таблицы при работе с XLSX.
 */
class XssfRowCopier implements RowCopier<XSSFTable, XSSFRow> {

    private final RowMatcher<XSSFRow> rowMatcher = new XssfRowMatcher();

    /**
     * Скопировать строку.
     *
     * @param sourceRow строка body для копирования
     * @param docTable  таблица document
     * @param bodyTable таблица body
     * @return скопированная строка из body в document
     */
    @Override
    public RowCopy<XSSFRow> copyRow(@NotNull XSSFRow sourceRow, @NotNull XSSFTable docTable, @NotNull Table bodyTable) {
        // When no body row matches, an empty RowProperty is used, so a copy always has a property
        // object.
        RowProperty rowProperty = rowMatcher.find(sourceRow, bodyTable).map(Row::getProperty).orElse(new RowProperty());
        // A first copy taken from a sheet row reads its merge ranges from the sheet.
        return copyRow(new RowCopy<>(sourceRow, rowProperty), docTable, true);
    }

    /**
     * Скопировать строку на основании ранее созданной копии.
     *
     * @param sourceRow копия строки
     * @param docTable таблица документа
     * @return новый {@link RowCopy}, на основании данных копии
     */
    @Override
    public RowCopy<XSSFRow> copyRow(@NotNull RowCopy<XSSFRow> sourceRow, @NotNull XSSFTable docTable) {
        // A copy of a copy keeps the ranges it already carries instead of reading the sheet.
        return copyRow(sourceRow, docTable, false);
    }

    private RowCopy<XSSFRow> copyRow(@NotNull RowCopy<XSSFRow> sourceRow, @NotNull XSSFTable docTable, boolean replaceMergeRegions) {
        // The new row is built on a deep XML copy, so edits to it do not touch the source row's
        // XML.
        CTRow ctRow = CTRow.Factory.newInstance();

        // полная копия XML-содержимого исходной строки
        ctRow.set(sourceRow.row().getCTRow().copy());

        XSSFRow currentRow = new XSSFRowCustom(ctRow, docTable.getSheet());

        // The uuid and property are carried over, so every copy of one source row shares its uuid.
        RowCopy<XSSFRow> rowCopy = new RowCopy<>(
            sourceRow.uuid(),
            currentRow,
            sourceRow.rowProperty(),
            sourceRow.cellRanges()
        );

        // Ranges are rebuilt from merged regions that include the source row, keeping only their
        // columns. A region over rows 3–5, columns 2–4 becomes a one-row range of columns 2–4.
        if (replaceMergeRegions) {
            rowCopy.cellRanges().clear();
            docTable.getSheet().getMergedRegions().stream()
                .filter(ca -> ca.containsRow(sourceRow.row().getRowNum()))
                .forEach(ca -> rowCopy.cellRanges().add(new RowCellRange(ca.getFirstColumn(), ca.getLastColumn())));
        }

        return rowCopy;
    }
}
