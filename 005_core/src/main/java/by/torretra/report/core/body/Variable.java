/*
 * Represents a named report variable tied to a data set id and an output value, with an
 * expression, a data type and a value. It reports itself as never an image, and equality uses only
 * uniqueId. mergeDeprecatedFields migrates the legacy tempId, the embedded data set and the
 * binding value.
 */
package by.torretra.report.core.body;

import by.torretra.report.core.body.enums.DataType;
import by.torretra.report.core.processing.recording.RecordingSuitable;

import java.io.Serializable;
import java.util.UUID;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Переменная для отчёта
 */
@Data
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class Variable implements Serializable, Named, RecordingSuitable {
    private static final long serialVersionUID = -7501835241231242212L;
    /**
     * Уникальный идентификатор
     */
    @EqualsAndHashCode.Include
    private UUID uniqueId = UUID.randomUUID();
    /**
     * Имя переменной
     */
    private String name;
    /**
     * Идентификатор {@link DataSet}
     */
    private UUID dataSetId;
    /**
     * Название, по которому происходит биндинг выходных данных
     */
    private OutputValue bindingName;
    /**
     * Выражение для jexl
     */
    private String expression;
    /**
     * Тип данных
     */
    private DataType type;
    /**
     * Значение
     */
    private Object value;

    /**
     * @deprecated Переносится в {@link Variable#uniqueId}
     */
    @Deprecated
    private UUID tempId;
    /**
     * @deprecated Вместо этого поля используйте {@link Variable#dataSetId}.
     */
    @Deprecated
    private DataSet dataSet;

    /**
     * Both expression accessors work on the plain expression field, unlike Table, which keeps its
     * expression inside property.
     */
    @Override
    public String obtainExpression() {
        return this.expression;
    }

    @Override
    public void applyExpression(String expression) {
        this.expression = expression;
    }

    @Override
    public boolean isImage() {
        // Returns false for every variable, whatever its type or value.
        return false;
    }

    @Deprecated
    public void mergeDeprecatedFields() {
        // tempId replaces uniqueId first, which changes equals and hashCode.
        if (tempId != null) {
            uniqueId = tempId;
            tempId = null;
        }

        if (dataSet != null) {
            // The data set migrates before its id is copied into dataSetId and is then dropped, so
            // only the id reference remains.
            dataSet.mergeDeprecatedFields();
            dataSetId = dataSet.getUniqueId();
            dataSet = null;
        }

        // The binding output value is migrated in place and kept.
        if (bindingName != null) {
            bindingName.mergeDeprecatedFields();
        }
    }
}
