/*
 * Finds table placeholders of the form #{Table.Column}. Each one is returned as the text
 * Table.Column, because group 2 spans both names and the dot between them.
 */
package by.torretra.report.core.processing.placeholder.finder;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Выполняет поиск плейсхолдеров {@link by.torretra.report.core.body.Table}.
 */
public class TablePlaceholderFinder extends BasePlaceholderFinder {

    public static final Pattern PATTERN;

    static {
        String regex = String.format(
                "(#\\{(%s\\.%s)})",
                NAME,
                NAME
        );

        PATTERN = Pattern.compile(regex);
    }

    @Override
    public List<String> findAll(String stringOfPlaceholders) {
        return findAll(PATTERN, stringOfPlaceholders);
    }
}
