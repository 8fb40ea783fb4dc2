/*
 * Decides whether a document row matches a body row of a given body table, and looks up that body
 * row.
 */
package by.torretra.report.core.processing.table;

import by.torretra.report.core.body.Row;
import by.torretra.report.core.body.Table;

import java.util.Optional;

import org.jetbrains.annotations.NotNull;

public interface RowMatcher<R> {

    boolean match(@NotNull R docRow, @NotNull Row bodyRow, @NotNull Table bodyTable);

    Optional<Row> find(@NotNull R docRow, @NotNull Table bodyTable);

}
