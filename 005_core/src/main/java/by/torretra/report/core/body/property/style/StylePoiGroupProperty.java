/*
 * Pairs a random uniqueId with an Expression created alongside it. Equality and hashing use only
 * the id, so two properties with the same expression text are still different.
 */
package by.torretra.report.core.body.property.style;

import by.torretra.report.api.interfaces.Identifiable;
import by.torretra.report.core.body.property.Expression;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serial;
import java.io.Serializable;
import java.util.UUID;

@Data
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class StylePoiGroupProperty implements Serializable, Identifiable {
    @Serial
    private static final long serialVersionUID = 4400873296131851672L;
    @EqualsAndHashCode.Include
    private UUID uniqueId;
    private Expression expression;

    public StylePoiGroupProperty() {
        uniqueId = UUID.randomUUID();
        expression = new Expression();
    }
}
