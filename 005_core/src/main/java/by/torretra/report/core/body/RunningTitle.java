/*
 * Holds the text placeholders and tables of a report running title. Equality and hashing rest only
 * on the random uniqueId, so two titles with the same contents but different ids are unequal.
 */
package by.torretra.report.core.body;

import by.torretra.report.api.interfaces.Identifiable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Колонтитулы
 */
@Data
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class RunningTitle implements Serializable, Identifiable {

    private static final long serialVersionUID = -6094713529248738643L;
    /**
     * Уникальный идентификатор
     */
    @EqualsAndHashCode.Include
    private UUID uniqueId = UUID.randomUUID();
    /**
     * Текстовые элементы
     */
    private List<Placeholder> texts = new ArrayList<>();
    /**
     * Таблицы
     */
    private List<Table> tables = new ArrayList<>();

    @Deprecated
    public void mergeDeprecatedFields() {
        // Setters can set either list to null, so each list is checked before its elements run
        // their own migration.
        if (texts != null) {
            texts.forEach(Placeholder::mergeDeprecatedFields);
        }

        if (tables != null) {
            tables.forEach(Table::mergeDeprecatedFields);
        }
    }
}
