/*
 * Holds a table's dynamic settings: a flag plus numbering, grouping and sorting objects, all
 * created by the constructor. Equality is by uniqueId only.
 */
package by.torretra.report.core.body.property.table;

import by.torretra.report.api.interfaces.Identifiable;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serial;
import java.io.Serializable;
import java.util.UUID;

@Data
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class Dynamic implements Serializable, Identifiable {
    @Serial
    private static final long serialVersionUID = -7415702071796323955L;
    @EqualsAndHashCode.Include
    private UUID uniqueId;
    /**
     * Starts false until a setter changes it.
     */
    private boolean dynamic;
    private Numbering numbering;
    private Group group;
    private Sort sort;

    public Dynamic() {
        uniqueId = UUID.randomUUID();
        numbering = new Numbering();
        group = new Group();
        sort = new Sort();
    }

    @Deprecated
    public void mergeDeprecatedFields() {
        if (group != null) group.mergeDeprecatedFields();
        if (sort != null) sort.mergeDeprecatedFields();
    }
}
