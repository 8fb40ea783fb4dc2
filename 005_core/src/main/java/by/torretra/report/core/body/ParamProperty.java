/*
 * Serializable display settings for one parameter: its name, data type, View, and an optional
 * binding given by type and name. uniqueId alone decides equality. The three-argument constructor
 * leaves both binding fields null. mergeDeprecatedFields moves a legacy tempId into uniqueId and
 * maps old type constants to their replacements.
 */
package by.torretra.report.core.body;

import by.torretra.report.api.interfaces.Identifiable;
import by.torretra.report.core.body.enums.BindingType;
import by.torretra.report.core.body.enums.DataType;
import by.torretra.report.core.body.enums.View;

import java.io.Serializable;
import java.util.UUID;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@Data
@EqualsAndHashCode(of = {"uniqueId"})
@NoArgsConstructor
public class ParamProperty implements Serializable, Identifiable {

    private static final long serialVersionUID = -4490144422188923636L;

    private UUID uniqueId = UUID.randomUUID();

    private String paramName;

    private DataType type;

    private View view;

    private String bindingName;

    private BindingType bindingType;

    @Deprecated
    private UUID tempId;

    public ParamProperty(final String paramName, final DataType type, final View view) {
        this.paramName = paramName;
        this.type = type;
        this.view = view;
    }

    // The argument order puts bindingType before bindingName, the reverse of the field order, so
    // callers must pass them in this sequence.
    public ParamProperty(
            final String paramName,
            final DataType type,
            final View view,
            final BindingType bindingType,
            final String bindingName
    ) {
        this.paramName = paramName;
        this.type = type;
        this.view = view;
        this.bindingType = bindingType;
        this.bindingName = bindingName;
    }

    @Deprecated
    public void mergeDeprecatedFields() {
        if (tempId != null) {
            uniqueId = tempId;
            tempId = null;
        }
        // Maps NUMBER to NUMERIC, BOOL to BOOLEAN and CURSOR to REF_CURSOR. The checks are
        // independent, but since type holds a single value at most one of them changes it.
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
