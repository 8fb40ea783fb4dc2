/*
 * Helpers over lists. They remove, find or replace Identifiable items matched by unique id,
 * falling back to equals when the probe's id is null. Others look up GroupBy, SortBy and InParam
 * entries by name, returning null when there is no match.
 */
package by.torretra.report.core.utils;

import by.torretra.report.api.interfaces.Identifiable;
import by.torretra.report.core.body.GroupBy;
import by.torretra.report.core.body.InParam;
import by.torretra.report.core.body.SortBy;

import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;

public class ListUtils {

    /**
     * Removes the first matching element and returns its former index, or -1 when o is null or
     * nothing matches; removing through the iterator keeps the loop valid while deleting.
     */
    @SuppressWarnings({"EqualsWithItself", "squid:S1206", "rawtypes"})
    public static <T extends Identifiable> int removeFromList(List<T> lst, T o) {
        if (o == null)
            return -1;
        int idx = 0;
        for (Iterator<T> i = lst.iterator(); i.hasNext(); ) {
            T e = i.next();
            if (o.getUniqueId() == null ? o.equals(e) : o.getUniqueId().equals(e.getUniqueId())) {
                i.remove();
                return idx;
            }
            idx++;
        }
        return -1;
    }

    /**
     * Same matching rule as removeFromList without removing; for [a, b, c] and a probe sharing b's
     * id the result is 1.
     */
    @SuppressWarnings({"EqualsWithItself", "squid:S1206", "rawtypes"})
    public static <T extends Identifiable> int findInList(List<T> lst, T o) {
        if (o == null)
            return -1;
        int idx = 0;
        for (T e : lst) {
            if (o.getUniqueId() == null ? o.equals(e) : o.getUniqueId().equals(e.getUniqueId()))
                return idx;
            idx++;
        }
        return -1;
    }

    /**
     * A null list or id gives an empty Optional; otherwise the first element with exactly that id.
     */
    @SuppressWarnings({"rawtypes"})
    public static <T extends Identifiable> Optional<T> findFirstInList(List<T> lst, UUID id) {
        if (lst == null || id == null)
            return Optional.empty();

        return lst.stream().filter(t -> t.getUniqueId().equals(id)).findFirst();
    }

    /**
     * A null predicate matches anything, giving the first element.
     */
    @SuppressWarnings({"rawtypes"})
    public static <T> Optional<T> findFirstInList(List<T> lst, Predicate<T> predicate) {
        if (lst == null)
            return Optional.empty();
        if (predicate == null)
            return lst.stream().findFirst();
        else
            return lst.stream().filter(predicate).findFirst();
    }

    /**
     * Replaces the matched element at the same index and returns the old one; with no match it
     * appends o and returns null, so null also means "added".
     */
    @SuppressWarnings({"rawtypes"})
    public static <T extends Identifiable> T updateInList(List<T> lst, T o) {
        if (o == null || lst == null)
            return null;
        int idx = findInList(lst, o);
        if (idx < 0) {
            lst.add(o);
            return null;
        }
        T old = lst.remove(idx);
        lst.add(idx, o);
        return old;
    }

    /**
     * Entries without an output value are skipped; gives the first whose output name equals name,
     * or null.
     */
    public static GroupBy findGroupBy(@NotNull List<GroupBy> groupby, @NotNull String name) {
        return groupby.stream().filter(gb -> gb.getOutputValue() != null && gb.getOutputValue().getName().equals(name))
                .findFirst()
                .orElse(null);
    }

    /**
     * name.equals keeps a null output-value name from throwing; gives the first match, or null.
     */
    public static SortBy findSortBy(@NotNull List<SortBy> sortby, @NotNull String name) {
        return sortby.stream().filter(sb -> sb.getOutputValue() != null && name.equals(sb.getOutputValue().getName()))
                .findFirst()
                .orElse(null);
    }

    /**
     * Gives the first in parameter with exactly this name, or null.
     */
    public static InParam findInParam(@NotNull List<InParam> inParams, @NotNull String name) {
        return inParams.stream().filter(ip -> ip.getName().equals(name)).findFirst().orElse(null);
    }

    /**
     * Instance method comparing unique ids only, with no equals fallback for null ids.
     */
    public <T extends Identifiable> boolean containsInList(List<T> lst, T o) {
        for (T t : lst) {
            if (t.getUniqueId().equals(o.getUniqueId()))
                return true;
        }
        return false;
    }

}
