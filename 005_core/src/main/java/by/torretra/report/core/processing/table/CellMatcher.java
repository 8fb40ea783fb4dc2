package by.torretra.report.core.processing.table;

import by.torretra.report.core.body.Cell;
import by.torretra.report.core.body.Table;

import java.util.Optional;

import org.jetbrains.annotations.NotNull;

/**
 * Provides interface for matching {@link C} cell with corresponding {@link Cell}.
 *
 * @param <C> represents a cell type.
 */
public interface CellMatcher<C> {

    /**
     * Checks if the given {@link C} cell matches the given {@link Cell}.
     *
     * @param docCell   represents a {@link C} cell in target document.
     * @param bodyCell  represents a {@link Cell} object from given JSON report.
     * @param bodyTable represents a {@link Table} object from given JSON report.
     * @return result of comparison
     * @see #find(Object, Table)
     */
    boolean match(@NotNull final C docCell,
                  @NotNull final Cell bodyCell,
                  @NotNull final Table bodyTable);

    /**
     * Searches for a JSON report {@link Cell} corresponding to the given as a parameter {@link C} cell.
     *
     * @param docCell   represents a {@link C} cell in target document.
     * @param bodyTable represents a {@link Table} object from given JSON report.
     * @return an optional value with {@link Cell}, if successful, or an empty optional otherwise.
     * @see #match(Object, Cell, Table)
     */
    Optional<Cell> find(@NotNull final C docCell, @NotNull Table bodyTable);
}
