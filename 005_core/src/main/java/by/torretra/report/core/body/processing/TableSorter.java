/*
 * Returns a new list of the tables in ascending orderTable order, leaving the input untouched;
 * Stream.toList makes the result unmodifiable.
 */
package by.torretra.report.core.body.processing;

import by.torretra.report.core.body.Table;

import java.util.Comparator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TableSorter {

    public List<Table> sortTableList(@NotNull List<Table> tables2sort) {
        return tables2sort.stream()
                .sorted(Comparator.comparing(t -> t.getProperty().getOrderTable()))
                .toList();
    }

}
