/*
 * Declares two ways to make a RowCopy in a document table: from a raw row together with its body
 * table, or from an existing RowCopy.
 */
package by.torretra.report.core.processing.table;

import by.torretra.report.core.body.Table;

import org.jetbrains.annotations.NotNull;

public interface RowCopier<T, R> {

    RowCopy<R> copyRow(@NotNull R rowForCopy, @NotNull T docTable, @NotNull Table bodyTable);

    RowCopy<R> copyRow(@NotNull RowCopy<R> rowForCopy, @NotNull T docTable);

}
