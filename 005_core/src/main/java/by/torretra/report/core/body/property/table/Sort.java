/*
 * Keeps a table's sorting rules as a list of SortBy entries, with equality by uniqueId only and a
 * legacy sortby list that mergeDeprecatedFields folds in.
 */
package by.torretra.report.core.body.property.table;

import by.torretra.report.api.interfaces.Identifiable;
import by.torretra.report.core.body.SortBy;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serial;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@Data
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class Sort implements Serializable, Identifiable {
    @Serial
    private static final long serialVersionUID = 5956384676030397406L;
    @EqualsAndHashCode.Include
    private UUID uniqueId;
    private List<SortBy> sortList;

    @Deprecated
    private List<SortBy> sortby;

    public Sort() {
        uniqueId = UUID.randomUUID();
        sortList = new ArrayList<>();
    }

    // Moves entries of the legacy sortby list into sortList.
    @Deprecated
    public void mergeDeprecatedFields() {
        // Legacy entries replace sortList rather than being appended to it, and sortby is set to
        // null so a repeat call does not copy again.
        if (sortby != null) {
            sortby.forEach(SortBy::mergeDeprecatedFields);
            sortList = new ArrayList<>(sortby);
            sortby = null;
        }
        // Copied legacy entries pass through SortBy.mergeDeprecatedFields a second time here.
        if (sortList != null) sortList.forEach(SortBy::mergeDeprecatedFields);
    }
}
