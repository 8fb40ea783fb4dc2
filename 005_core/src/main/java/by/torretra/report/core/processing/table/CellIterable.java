package by.torretra.report.core.processing.table;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

/**
 * Interface for accessing cell collection.
 *
 * @param <R> represents a row type.
 * @param <C> represents a cell type.
 * @see DocTable
 */
public interface CellIterable<R, C> {

    /**
     * Provides an iterator for {@link C} cells within a {@link R} row.
     *
     * @param row a {@link R} row whose cells will be iterated.
     * @return an iterator for {@link C} cells in given {@link R} row.
     */
    @NotNull
    Iterator<C> cellIterator(@NotNull R row);
}
