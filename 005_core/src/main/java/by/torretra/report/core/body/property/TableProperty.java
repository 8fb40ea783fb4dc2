/*
 * Holds one table's settings as a serializable Lombok bean that equals another only when their
 * uniqueId values match.
 */
package by.torretra.report.core.body.property;

import by.torretra.report.api.interfaces.Identifiable;
import by.torretra.report.core.body.property.table.Dynamic;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serial;
import java.io.Serializable;
import java.util.UUID;

@Data
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class TableProperty implements Serializable, Identifiable {
    @Serial
    private static final long serialVersionUID = -2080780114099493469L;
    @EqualsAndHashCode.Include
    private UUID uniqueId;
    /**
     * The constructor does not set this, so a new instance starts at 0.
     */
    private int orderTable;
    private Expression expression;
    private Dynamic dynamic;

    public TableProperty() {
        uniqueId = UUID.randomUUID();
        expression = new Expression();
        dynamic = new Dynamic();
    }

    @Deprecated
    public void mergeDeprecatedFields() {
        if (dynamic != null) dynamic.mergeDeprecatedFields();
    }
}
