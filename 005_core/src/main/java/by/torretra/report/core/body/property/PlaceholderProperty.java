/*
 * Holds one placeholder's settings as a serializable Lombok bean. The constructor creates every
 * nested settings object, so none of them starts null.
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
public class PlaceholderProperty implements Serializable, Identifiable {
    @Serial
    private static final long serialVersionUID = 684132479985762725L;
    /**
     * Equality and hash code use only this id, so two instances with the same id are equal
     * whatever their other fields hold, and changing the id changes the hash.
     */
    @EqualsAndHashCode.Include
    private UUID uniqueId;
    private Url url;
    private Image image;
    private Shared shared;
    private StyleGroup style;
    private Expression expression;

    public PlaceholderProperty() {
        uniqueId = UUID.randomUUID();
        url = new Url();
        image = new Image();
        shared = new Shared();
        style = new StyleGroup();
        expression = new Expression();
    }

    @Deprecated
    public void mergeDeprecatedFields() {
        if (style != null) style.mergeDeprecatedFields();
    }
}
