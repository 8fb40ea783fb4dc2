package by.torretra.report.core.processing.table.xssf;

import by.torretra.report.core.body.Cell;
import by.torretra.report.core.body.Row;
import by.torretra.report.core.body.Table;
import by.torretra.report.core.processing.table.RowMatcher;

import java.util.Optional;

import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.jetbrains.annotations.NotNull;

/**
 * <p>Класс, обсуживающий строки таблицы при работе с XLSX.</p>
 */
class XssfRowMatcher implements RowMatcher<XSSFRow> {

    private final XssfCellMatcher cellMatcher = new XssfCellMatcher();

    /**
     * Определить совпадает ли строка с учетом текущей строки из документа и {@link Row} внутри {@link Table}.
     *
     * @param sourceRow строка для поиска
     * @param candidate строка в таблице
     * @param bodyTable таблица body
     * @return признак, совпадает ли хотя бы одна ячейка строки с ячейкой строки из {@link Table}
     */
    @Override
    public boolean match(@NotNull XSSFRow sourceRow, @NotNull Row candidate, @NotNull Table bodyTable) {
        // getLastCellNum is one past the last cell. On a row with no cells both bounds are -1, so
        // such a row matches nothing.
        for (int i = sourceRow.getFirstCellNum(); i < sourceRow.getLastCellNum(); i++) {
            XSSFCell xssfCell = sourceRow.getCell(i);
            // Gaps between defined cells are skipped.
            if (xssfCell == null) {
                continue;
            }
            for (Cell c : candidate.getCells()) {
                // A single matching cell is enough for the whole row to match.
                if (cellMatcher.match(xssfCell, c, bodyTable)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Проверить, существует ли строка документа в {@link Table}.
     *
     * @param sourceRow строка для поиска
     * @param bodyTable таблица body
     * @return {@link Row}, если она существует в {@link Table}
     */
    @Override
    public Optional<Row> find(@NotNull XSSFRow sourceRow, @NotNull Table bodyTable) {
        // The first matching body row wins.
        for (Row row : bodyTable.getRows()) {
            if (match(sourceRow, row, bodyTable)) {
                return Optional.of(row);
            }
        }
        return Optional.empty();
    }
}
