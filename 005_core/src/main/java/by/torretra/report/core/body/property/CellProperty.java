/*
 * Settings of a cell: an expression and a style group, both created by the constructor together
 * with a random uniqueId. Equality and hashing use only uniqueId, so two cells with equal content
 * but different ids are not equal.
 */
package by.torretra.report.core.body.property;

import by.torretra.report.api.interfaces.Identifiable;
import by.torretra.report.core.body.style.StyleGroup;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serial;
import java.io.Serializable;
import java.util.UUID;

@Data
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class CellProperty implements Serializable, Identifiable {
    @Serial
    private static final long serialVersionUID = -5526180457319418340L;
    @EqualsAndHashCode.Include
    private UUID uniqueId;
    private Expression expression;
    private StyleGroup style;

    public CellProperty() {
        uniqueId = UUID.randomUUID();
        expression = new Expression();
        style = new StyleGroup();
    }

    /**
     * Passed on to the style group; the null check is there because the setter can put null into
     * style.
     */
    @Deprecated
    public void mergeDeprecatedFields() {
        if (style != null) style.mergeDeprecatedFields();
    }
}
