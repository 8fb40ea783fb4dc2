/*
 * Gives access to a document table's rows as a list that is declared never null.
 */
package by.torretra.report.core.processing.table;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface RowListAccess<R> {

    @NotNull
    List<R> rows();

}
