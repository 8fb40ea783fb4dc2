/*
 * Paging request that adds a criteria object of any type to the inherited paging fields.
 */
package by.torretra.report.dto.search;

public class PageableSearchRequest<T> extends Pageable {
    private T criteria;

    public T getCriteria() {
        return criteria;
    }

    public void setCriteria(T criteria) {
        this.criteria = criteria;
    }
}
