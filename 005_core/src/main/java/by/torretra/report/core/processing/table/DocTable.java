package by.torretra.report.core.processing.table;

import org.jetbrains.annotations.NotNull;

/**
 * Representation of a table, which is extracted from the target document.
 * <p>
 * {@link DocTable} interface provides an abstraction for dealing with different formats of report templates.
 *
 * @param <T> represents a table type.
 * @param <R> represents a row type.
 * @param <C> represents a cell type.
 * @see CellIterable
 * @see RowListAccess
 */
public interface DocTable<T, R, C> extends RowListAccess<R>, CellIterable<R, C> {

    /**
     * Returns a {@link T} object, extracted from a target document.
     *
     * @return a {@link T} object that represents a table in document.
     */
    @NotNull
    T table();
}
