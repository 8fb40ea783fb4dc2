/*
 * Describes one sort rule for table data: the value to sort by, an order number and a direction
 * that defaults to ascending. Equality uses only uniqueId.
 */
package by.torretra.report.core.body;

import by.torretra.report.api.interfaces.Identifiable;
import by.torretra.report.core.body.enums.SortDest;

import java.io.Serializable;
import java.util.UUID;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Сортировка данных в таблицах
 */
@Data
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class SortBy implements Serializable, Identifiable {
    private static final long serialVersionUID = -8541269694367009269L;
    /**
     * Уникальный идентификатор
     */
    @EqualsAndHashCode.Include
    private UUID uniqueId = UUID.randomUUID();
    /**
     * Значение, по которому производится сортировка
     */
    private OutputValue outputValue;
    /**
     * Порядок сортировки
     */
    private Integer order;
    /**
     * Направление сортировки
     */
    private SortDest destination = SortDest.ASC;

    /**
     * @deprecated переносится в {@link SortBy#uniqueId}.
     */
    @Deprecated
    private UUID tempId;

    @Deprecated
    public void mergeDeprecatedFields() {
        // A non-null legacy tempId replaces the generated uniqueId, so equals and hashCode change
        // after migration. Objects already in hash-based collections should therefore be migrated
        // before insertion. Clearing tempId makes a second call do nothing.
        if (tempId != null) {
            uniqueId = tempId;
            tempId = null;
        }
    }
}
