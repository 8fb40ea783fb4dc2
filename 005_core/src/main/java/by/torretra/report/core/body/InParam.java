/*
 * Serializable input parameter description holding a name, data type, description text, default
 * value and required flag. A random uniqueId alone decides equality. An instance is built either
 * from a bare name or from a ParamDescription, where the data type is resolved from legacy type
 * information. mergeDeprecatedFields moves a legacy tempId into uniqueId.
 */
package by.torretra.report.core.body;

import by.torretra.report.api.interfaces.Identifiable;
import by.torretra.report.core.body.enums.DataType;
import by.torretra.report.core.utils.OracleTypeConverter;
import by.torretra.report.datamodel.old.ParamDescription;

import java.io.Serializable;
import java.util.Optional;
import java.util.UUID;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@Data
@EqualsAndHashCode(of = {"uniqueId"})
@NoArgsConstructor
public class InParam implements Serializable, Identifiable {

    private static final long serialVersionUID = 3993407860150162675L;

    private UUID uniqueId = UUID.randomUUID();

    private Integer paramId;

    private Integer paramDescId;

    private String name;

    private DataType type;

    private String describe;

    private String defaultValue;

    private boolean required;

    @Deprecated
    private UUID tempId;

    public InParam(final String name) {
        this.name = name;
    }

    public InParam(final ParamDescription pd, final boolean required) {
        this.paramDescId = pd.getId();
        this.name = pd.getName();

        // The Oracle type name is tried first. Only when resolveLegacy yields empty is the legacy
        // type code passed to OracleTypeConverter, so a resolvable name always wins over the code.
        Optional<DataType> type = DataType.resolveLegacy(pd.getOracleType());
        this.type = type.orElseGet(() -> new OracleTypeConverter().fromLegacyCode(pd.getType()));

        this.describe = pd.getDescription();
        this.defaultValue = pd.getDefaultValue();
        this.required = required;
    }

    @Deprecated
    public void mergeDeprecatedFields() {
        if (tempId != null) {
            uniqueId = tempId;
            tempId = null;
        }
    }
}
