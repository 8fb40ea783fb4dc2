package by.torretra.report.core.processing.body;

import by.torretra.report.core.body.Body;
import by.torretra.report.core.body.Placeholder;
import by.torretra.report.core.body.RunningTitle;
import by.torretra.report.core.body.Table;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Класс представляет сервис для поиска текстовых плейсхолдеров и таблиц. Класс следует специфике документов
 * Footer и Header, которые могут содержать таблицы, в дополниени к самим таблицам, могут быть вложенные таблицы
 * <p>
 * В поэтому классе запросы для таблицы и не таблицы разделены
 * </p>
 */
public abstract class BodyService<D, T> {

    /**
     * D is the parsed document; T is the library's own table type returned by the find*Tables
     * methods, while findTables returns the internal Table model.
     */
    protected final D document;

    protected BodyService(D document) {
        this.document = document;
    }

    @NotNull
    public Body createBody() {
        final Body body = new Body();
        // Tables are found before placeholders: the spreadsheet service collects its text rows
        // while finding tables, so swapping these two steps leaves its text placeholders empty.
        body.setTables(findTables());
        body.setTexts(findPlaceholders());
        body.setHeader(findHeader());
        body.setFooter(findFooter());
        return body;
    }

    @NotNull
    protected abstract List<Table> findTables();

    @NotNull
    protected abstract List<Placeholder> findPlaceholders();

    @NotNull
    protected abstract RunningTitle findHeader();

    @NotNull
    protected abstract RunningTitle findFooter();

    /**
     * Получить список таблиц документа.
     *
     * @return Список таблиц.
     */
    public abstract List<T> findBodyTables();

    /**
     * Получить список таблиц заголовка.
     *
     * @return Список таблиц.
     */
    public abstract List<T> findHeaderTables();

    /**
     * Получить список таблиц колонтитула.
     *
     * @return Список таблиц.
     */
    public abstract List<T> findFooterTables();
}
