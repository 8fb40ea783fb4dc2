/*
 * Keeps a table's grouping rules as a list of GroupBy entries, with equality by uniqueId only and
 * a legacy groupby list that mergeDeprecatedFields folds in.
 */
package by.torretra.report.core.body.property.table;

import by.torretra.report.api.interfaces.Identifiable;
import by.torretra.report.core.body.GroupBy;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serial;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@Data
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class Group implements Serializable, Identifiable {
    @Serial
    private static final long serialVersionUID = 5904214421959066422L;
    @EqualsAndHashCode.Include
    private UUID uniqueId;
    private List<GroupBy> groups;

    @Deprecated
    private List<GroupBy> groupby;

    public Group() {
        uniqueId = UUID.randomUUID();
        groups = new ArrayList<>();
    }

    // Moves entries of the legacy groupby list into groups.
    @Deprecated
    public void mergeDeprecatedFields() {
        // Legacy entries replace groups rather than being appended to it, and groupby is set to
        // null so a repeat call does not copy again.
        if (groupby != null) {
            groupby.forEach(GroupBy::mergeDeprecatedFields);
            groups = new ArrayList<>(groupby);
            groupby = null;
        }
        // Copied legacy entries pass through GroupBy.mergeDeprecatedFields a second time here.
        if (groups != null) groups.forEach(GroupBy::mergeDeprecatedFields);
    }
}
