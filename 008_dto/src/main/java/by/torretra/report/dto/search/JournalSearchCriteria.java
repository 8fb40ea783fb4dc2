/*
 * Criteria naming the journal identifiers to search for; the list is kept and returned as given,
 * possibly null.
 */
package by.torretra.report.dto.search;

import java.util.List;
import java.util.UUID;

public class JournalSearchCriteria {
    private List<UUID> journalIds;

    public List<UUID> getJournalIds() {
        return journalIds;
    }

    public void setJournalIds(List<UUID> journalIds) {
        this.journalIds = journalIds;
    }
}
