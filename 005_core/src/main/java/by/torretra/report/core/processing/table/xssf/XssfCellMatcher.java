package by.torretra.report.core.processing.table.xssf;

import by.torretra.report.core.body.Cell;
import by.torretra.report.core.body.Row;
import by.torretra.report.core.body.Table;
import by.torretra.report.core.processing.placeholder.finder.TablePlaceholderFinder;
import by.torretra.report.core.processing.table.CellMatcher;
import by.torretra.report.core.processing.table.StringCellMatcher;
import by.torretra.report.core.xssf.XssfCellUtils;

import java.util.Optional;

import org.apache.poi.xssf.usermodel.XSSFCell;
import org.jetbrains.annotations.NotNull;

/**
 * Класс, предоставляющий методы для определения совпадающей ячейки в шаблоне.
 */
class XssfCellMatcher implements CellMatcher<XSSFCell> {

    private final StringCellMatcher stringCellMatcher = new StringCellMatcher(new TablePlaceholderFinder());

    /**
     * Метод для определения совпадения ячейки.
     *
     * @param sourceCell   Xlsx ячейка из document
     * @param candidate    ячейка из body
     * @param bodyTable    таблица body
     * @return true если Xlsx ячейка из document совпадает с ячейкой из body
     */
    @Override
    public boolean match(@NotNull XSSFCell sourceCell, @NotNull Cell candidate, @NotNull Table bodyTable) {
        // Matching uses only the cell's shown text. Cell type and formatting are not compared.
        String cellValue = XssfCellUtils.getStringValue(sourceCell);
        return stringCellMatcher.match(cellValue, candidate, bodyTable);
    }

    /**
     * Метод, который ищет ячейку таблицы body, совпадающую с Xlsx ячейкой.
     *
     * @param sourceCell   Xlsx ячейка из document
     * @param bodyTable    таблица body
     * @return найденная ячейка, если совпадение есть
     */
    @Override
    public Optional<Cell> find(@NotNull XSSFCell sourceCell, @NotNull Table bodyTable) {
        // Rows and cells are scanned in body order and the first match wins, so when several body
        // cells match, only the earliest is returned.
        for (Row row : bodyTable.getRows()) {
            for (Cell cell : row.getCells()) {
                if (match(sourceCell, cell, bodyTable)) {
                    return Optional.of(cell);
                }
            }
        }
        return Optional.empty();
    }
}
