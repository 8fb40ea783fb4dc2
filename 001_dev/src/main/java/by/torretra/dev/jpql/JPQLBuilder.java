/*
 * Assembles a JPQL select string from a base query, joins appended in call order, one where Block
 * and an optional OrderBy. It also holds the named parameters that the where block collects.
 * build() concatenates the parts, renames parameters with paramPrefix when it is set and squeezes
 * whitespace; putParams passes the resulting map to a JPA Query.
 */
package by.torretra.dev.jpql;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.persistence.Query;
import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SingularAttribute;

import org.apache.logging.log4j.util.Strings;
import org.jetbrains.annotations.NotNull;

public class JPQLBuilder {

    private static final String SELECT_PATTERN = "select %s from %s %s";
    private static final String JOIN_PATTERN = " join %s %s ";
    private static final String JOIN_WITH_TYPE_PATTERN = " %s join %s %s ";
    /*package*/ Counter paramCounter = new Counter();
    /*package*/ Counter subQueryCounter = new Counter();
    /*package*/ String paramPrefix = "";
    /**
     * Only one where block is kept: every where overload replaces it, and getParams reads this
     * block's map.
     */
    private Where where;
    private String query;
    private OrderBy orderBy;

    public JPQLBuilder(@NotNull String selectQuery) {
        query = selectQuery.trim();
    }

    public JPQLBuilder(@NotNull Class classToSelect) {
        String alias = PathHelper.getAlias(classToSelect);
        // The PathHelper alias fills both the select list and the range variable after the simple
        // class name.
        query = String.format(SELECT_PATTERN, alias, classToSelect.getSimpleName(), alias);
    }

    public JPQLBuilder distinct() {
        // Keeps the first six characters and drops the seventh, so 'select u from User u' becomes
        // 'select distinct u from User u'; build later collapses the doubled spaces.
        query = query.substring(0, 6) + " distinct " + query.substring(7);
        return this;
    }

    public JPQLBuilder join(@NotNull ListAttribute fieldToJoin) {
        // The metamodel form takes its path and its alias from PathHelper.
        query += String.format(JOIN_PATTERN, PathHelper.getFullName(fieldToJoin), PathHelper.getJoinAlias(fieldToJoin));
        return this;
    }

    public JPQLBuilder join(@NotNull ListAttribute fieldToJoin, @NotNull JoinType joinType) {
        query += String.format(JOIN_WITH_TYPE_PATTERN, joinType.name(), PathHelper.getFullName(fieldToJoin), PathHelper.getJoinAlias(fieldToJoin));
        return this;
    }

    public JPQLBuilder join(@NotNull String join) {
        // The string forms pass an empty alias, so any alias must be part of the join text.
        query += String.format(JOIN_PATTERN, join, "");
        return this;
    }

    public JPQLBuilder join(@NotNull String join, @NotNull JoinType joinType) {
        query += String.format(JOIN_WITH_TYPE_PATTERN, joinType.name(), join, "");
        return this;
    }

    public JPQLBuilder where(@NotNull Block blockToWhere) {
        where = new Where(this, blockToWhere);
        return this;
    }

    public JPQLBuilder where(@NotNull Expression expression) {
        where = new Where(this, expression.getBlock());
        return this;
    }

    public JPQLBuilder where(@NotNull String queryPart, Map<String, Object> params) {
        Block block = new Block(this);
        block.setExpression(queryPart);
        where(block);
        // Parameters are copied only after where(block), because getParams reads the map of the
        // current where block.
        if (params != null) {
            getParams().putAll(params);
        }
        return this;
    }

    public JPQLBuilder where(@NotNull String queryPart) {
        return where(queryPart, null);
    }

    public JPQLBuilder orderBy(@NotNull String... fields) {
        // Each orderBy overload replaces any earlier ordering.
        orderBy = new OrderBy(fields);
        return this;
    }

    public JPQLBuilder orderBy(@NotNull OrderBy.Ordering ordering, @NotNull String... fields) {
        orderBy = new OrderBy(ordering, fields);
        return this;
    }

    public JPQLBuilder orderBy(@NotNull SingularAttribute... fields) {
        orderBy = new OrderBy(fields);
        return this;
    }

    public JPQLBuilder orderBy(@NotNull OrderBy.Ordering ordering, @NotNull SingularAttribute... fields) {
        orderBy = new OrderBy(ordering, fields);
        return this;
    }

    public JPQLBuilder orderBy(@NotNull OrderBy orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    public JPQLBuilder addParam(String paramName, Object value) {
        getParams().put(paramName, value);
        return this;
    }

    public Map<String, Object> getParams() {
        // With no where set, a fresh map is returned on each call, so values given to addParam
        // before where are lost.
        if (where != null) {
            return where.getBlock().getParams();
        }
        return new HashMap<>();
    }

    public String build() {
        String builtWhere = where != null ? where.build() : "";
        String builtOrderBy = orderBy != null ? orderBy.build() : "";
        // A blank where returns early, skipping parameter prefixing and whitespace cleanup.
        if (Strings.isBlank(builtWhere)) {
            return query + builtOrderBy;
        }
        //добавляем префикс к именам параметров, у которых его ещё нет
        if (!paramPrefix.equals("")) {
            //чтобы не было ConcurrentModificationException
            Set<String> params = new HashSet<>(getParams().keySet());
            for (String param : params) {
                // A name that already contains the prefix is left as is, so a second build does
                // not prefix it again.
                if (!param.contains(paramPrefix)) {
                    String newParam = paramPrefix + param;
                    // Only the whole ":name" reference is replaced in the where string, after which
                    // the map entry moves to the new name.
                    builtWhere = builtWhere.replaceAll(":" + Pattern.quote(param) + "\\b", Matcher.quoteReplacement(":" + newParam));
                    // With prefix 'sq1_', ':name' becomes ':sq1_name' while ':name2' is left alone
                    // because of the word boundary, and the value moves to the key 'sq1_name'.
                    getParams().put(newParam, getParams().get(param));
                    getParams().remove(param);
                }
            }
        }
        String resultQuery = query + builtWhere + builtOrderBy;
        // Cleanup example: 'a  ( x = :p )  order' turns into 'a (x = :p) order'.
        return resultQuery.trim()
                // двойные пробелы не нужны в конечном результате
                .replaceAll(" {2,}", " ")
                .replaceAll("\\( +", "\\(")
                .replaceAll(" +\\)", "\\)");

    }

    public void putParams(Query query) {
        // Each map entry goes to setParameter by name, so call this after build when a prefix
        // renames keys.
        getParams().forEach(query::setParameter);
    }

    public Expression createExpression() {
        // The handler builds its own ExpressionImpl and Block, so each created expression starts
        // empty.
        return (Expression) Proxy.newProxyInstance(JPQLBuilder.class.getClassLoader(),
                new Class[]{Expression.class},
                new ExpressionInvocationHandler(this));
    }

    /**
     * Counter starting at 0; incrementAndGet returns 1, 2, 3 on successive calls.
     */
    static class Counter {
        private int i = 0;

        int incrementAndGet() {
            return ++i;
        }
    }

}
