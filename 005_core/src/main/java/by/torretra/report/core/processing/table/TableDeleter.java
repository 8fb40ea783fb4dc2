/*
 * Removes a whole document table; TableService calls it when a table's expression check returns
 * false.
 */
package by.torretra.report.core.processing.table;

import org.jetbrains.annotations.NotNull;

public interface TableDeleter<T> {

    void deleteDocTable(@NotNull T docTable);

}
