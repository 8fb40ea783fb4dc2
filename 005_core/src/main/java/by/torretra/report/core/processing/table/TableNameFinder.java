package by.torretra.report.core.processing.table;

import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

public interface TableNameFinder<T> {

    /**
     * Matches "#{table.field}" with word characters only; group 2 is the table name and group 3 is
     * the field.
     */
    Pattern TABLE_FINDER = Pattern.compile("(#\\{(\\w+)\\.(\\w+)})");

    String findTableName(@NotNull T docTable);

}
