/*
 * Tells whether a document cell's text holds the same placeholders as a body cell, by turning both
 * sides into the "#{table.field}" form and comparing the resulting strings.
 */
package by.torretra.report.core.processing.table;

import by.torretra.report.core.body.Cell;
import by.torretra.report.core.body.Table;
import by.torretra.report.core.processing.placeholder.finder.PlaceholderFinder;

import java.util.HashSet;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class StringCellMatcher {

    private final PlaceholderFinder placeholderFinder;

    public StringCellMatcher(PlaceholderFinder placeholderFinder) {
        this.placeholderFinder = placeholderFinder;
    }

    public boolean match(@NotNull String docCell, @NotNull Cell bodyCell, @NotNull Table bodyTable) {
        // Body placeholders get the table name as a prefix, so table orders with placeholder sum
        // gives "#{orders.sum}".
        List<String> bodyPlaceholders = bodyCell.getPlaceholders().stream()
                .map(ph -> String.format("#{%s.%s}", bodyTable.getTableName(), ph.getName()))
                .toList();
        // Found names are only wrapped, so they must already carry the table prefix, for example
        // "orders.sum", to match.
        List<String> docPlaceholders = placeholderFinder.findAll(docCell).stream()
                .map(ph -> String.format("#{%s}", ph))
                .toList();
        // Equal counts plus set containment: body [a, b] with doc [a, a] matches (size 2, and {a,
        // b} contains a), while body [a, a] with doc [a, b] does not.
        return bodyPlaceholders.size() == docPlaceholders.size() &&
                new HashSet<>(bodyPlaceholders).containsAll(docPlaceholders);
    }

}
