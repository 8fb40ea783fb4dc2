package by.torretra.report.core.processing.placeholder.finder;

import java.util.List;

/**
 * Интерфейс, реализация которого способна находить все содержащиеся в заданной строке
 * подстроки-плейсхолдеры.
 */
public interface PlaceholderFinder {

    /**
     * Находит все содержащиеся в заданной строке
     * подстроки-плейсхолдеры.
     *
     * @param stringOfPlaceholders строка, содержащая произвольное количество плейсхолдеров.
     */
    List<String> findAll(String stringOfPlaceholders);

}
