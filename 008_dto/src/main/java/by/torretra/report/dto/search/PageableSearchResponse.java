/*
 * Paged search result: the inherited paging fields plus a total count and one page of entries,
 * with no check that they agree.
 */
package by.torretra.report.dto.search;

import java.util.List;

public class PageableSearchResponse<T> extends Pageable {
    private long total;

    private List<T> entries;

    public long getTotal() {
        return total;
    }

    public List<T> getEntries() {
        return entries;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public void setEntries(List<T> entries) {
        this.entries = entries;
    }
}
