/*
 * Serializable named output column with a data type, equal by uniqueId only. mergeDeprecatedFields
 * upgrades a loaded instance: it moves tempId into uniqueId and rewrites the old type constants
 * NUMBER, BOOL and CURSOR to NUMERIC, BOOLEAN and REF_CURSOR.
 */
package by.torretra.report.core.body;

import by.torretra.report.api.interfaces.Identifiable;
import by.torretra.report.core.body.enums.DataType;

import java.io.Serializable;
import java.util.UUID;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@Data
@EqualsAndHashCode(of = {"uniqueId"})
@NoArgsConstructor
public class OutputValue implements Serializable, Identifiable {

    private static final long serialVersionUID = -2339775182479490816L;

    private UUID uniqueId = UUID.randomUUID();

    private String name;

    private DataType type;

    @Deprecated
    private UUID tempId;

    public OutputValue(final String name, final DataType type) {
        this.name = name;
        this.type = type;
    }

    @Deprecated
    public void mergeDeprecatedFields() {
        if (tempId != null) {
            uniqueId = tempId;
            tempId = null;
        }
        // equals is called on the constant, so a null type passes through unchanged, and any other
        // type is kept as is.
        if (DataType.NUMBER.equals(type)) {
            type = DataType.NUMERIC;
        }
        if (DataType.BOOL.equals(type)) {
            type = DataType.BOOLEAN;
        }
        if (DataType.CURSOR.equals(type)) {
            type = DataType.REF_CURSOR;
        }
    }
}
