/*
 * Each instance gets a random uniqueId from its field initializer and starts with an empty list of
 * groups; equality and hashing use only the id.
 */
package by.torretra.report.core.body.style;

import by.torretra.report.api.interfaces.Identifiable;

import java.io.Serial;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Style groups of a body element; each group applies when its expression holds.
 */
@Data
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class StyleGroup implements Serializable, Identifiable {

    @Serial
    private static final long serialVersionUID = -4907255368870520377L;

    @EqualsAndHashCode.Include
    private UUID uniqueId = UUID.randomUUID();

    private List<StylePoiGroup> groups = new ArrayList<>();

    /**
     * Each group merges its own fields in list order; a null list is skipped because the setter
     * can put null into groups.
     */
    @Deprecated
    public void mergeDeprecatedFields() {
        if (this.groups != null) {
            this.groups.forEach(StylePoiGroup::mergeDeprecatedFields);
        }
    }

}
