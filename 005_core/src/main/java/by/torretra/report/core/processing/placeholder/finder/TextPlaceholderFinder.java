/*
 * Finds variable placeholders #{Name} and returns the bare names. A name cannot contain a dot, so
 * table placeholders such as #{T.C} are not matched here.
 */
package by.torretra.report.core.processing.placeholder.finder;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Выполняет поиск плейсхолдеров-переменных.
 */
public class TextPlaceholderFinder extends BasePlaceholderFinder {

    public static final Pattern PATTERN;

    static {
        String regex = String.format(
                "(#\\{%s})",
                NAME
        );
        PATTERN = Pattern.compile(regex);
    }

    @Override
    public List<String> findAll(String stringOfPlaceholders) {
        return findAll(PATTERN, stringOfPlaceholders);
    }
}
