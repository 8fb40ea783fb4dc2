/*
 * Renders an "order by" clause: a comma-separated list of field paths followed by one direction
 * that applies to the whole list. The direction can be changed after construction with asc() or
 * desc().
 */
package by.torretra.dev.jpql;

import java.util.StringJoiner;

import javax.persistence.metamodel.SingularAttribute;

import org.jetbrains.annotations.NotNull;

public class OrderBy {

    private static final String ORDER_BY_PATTERN = " order by %s %s";

    private String orderBy;
    private Ordering ordering;

    public OrderBy(@NotNull SingularAttribute... fields) {
        this(Ordering.ASC, fields);
    }

    /**
     * Each attribute becomes "alias.field" via PathHelper.getFullName, so two attributes give, for
     * example, "order.date, order.total".
     */
    public OrderBy(@NotNull Ordering ordering, @NotNull SingularAttribute... fields) {
        StringJoiner joiner = new StringJoiner(", ");
        for (SingularAttribute field: fields) {
            joiner.add(PathHelper.getFullName(field));
        }
        this.orderBy = joiner.toString();
        this.ordering = ordering;
    }

    public OrderBy(@NotNull String... fields) {
        this(Ordering.ASC, fields);
    }

    public OrderBy(@NotNull Ordering ordering, @NotNull String... fields) {
        StringJoiner joiner = new StringJoiner(", ");
        for (String field: fields) {
            joiner.add(field);
        }
        this.orderBy = joiner.toString();
        this.ordering = ordering;
    }

    public OrderBy asc() {
        this.ordering = Ordering.ASC;
        return this;
    }

    public OrderBy desc() {
        this.ordering = Ordering.DESC;
        return this;
    }

    /**
     * Ordering.name() gives "ASC" or "DESC", so the result looks like " order by order.date,
     * order.total DESC". With no fields, the list part is empty.
     */
    public String build() {
        return String.format(ORDER_BY_PATTERN, orderBy, ordering.name());
    }

    public enum Ordering {
        ASC,
        DESC
    }
}
