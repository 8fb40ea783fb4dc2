/*
 * Mutable paging and sorting parameters: a page number, a page size, and a sort key and order held
 * as free strings, with no check on any value.
 */
package by.torretra.report.dto.search;

public class Pageable {
    /**
     * Unset page and size stay 0, and unset sort fields stay null.
     */
    private int page;
    private int size;
    private String sortKey;
    private String sortOrder;

    public int getPage() {
        return page;
    }

    public int getSize() {
        return size;
    }

    public String getSortKey() {
        return sortKey;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }
}
