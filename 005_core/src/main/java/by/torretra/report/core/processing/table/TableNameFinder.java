package by.torretra.report.core.processing.table;

import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

public interface TableNameFinder<T> {

    /**
     * Matches "#{table.field}" with Unicode word characters, so Latin and Cyrillic names; group 2 is
     * the table name and group 3 is the field.
     */
    Pattern TABLE_FINDER = Pattern.compile("(#\\{(\\w+)\\.(\\w+)})", Pattern.UNICODE_CHARACTER_CLASS);

    String findTableName(@NotNull T docTable);

}
