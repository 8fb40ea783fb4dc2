/*
 * Holds one row's settings as a serializable Lombok bean whose constructor gives it a random id,
 * an empty expression and style group, and auto-fit turned off.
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
public class RowProperty implements Serializable, Identifiable {
    @Serial
    private static final long serialVersionUID = 58008296747831676L;
    @EqualsAndHashCode.Include
    private UUID uniqueId;
    private Expression expression;
    private StyleGroup style;
    private boolean autoFitLineHeight;

    public RowProperty() {
        uniqueId = UUID.randomUUID();
        expression = new Expression();
        style = new StyleGroup();
        autoFitLineHeight = false;
    }

    @Deprecated
    public void mergeDeprecatedFields() {
        if (style != null) style.mergeDeprecatedFields();
    }
}
