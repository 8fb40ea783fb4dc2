/*
 * Appends JPQL condition fragments to one shared Block. Each operation formats a pattern with a
 * field path and a generated named parameter, concatenates it to the block's expression, and
 * stores the value under that name in the block's parameter map. Overloads that take a metamodel
 * attribute or a PathBuilder turn it into an "alias.field" string and pass it to the String
 * overload. That overload skips blank or null input by returning the block unchanged; otherwise it
 * calls a protected process method. Subqueries get an "sq_N_" parameter prefix before their text
 * and parameters are merged in. No "and"/"or" connective is written here, and every method returns
 * the same Block, so calls chain on it.
 */
package by.torretra.dev.jpql;

import java.util.List;
import java.util.Map;

import javax.persistence.metamodel.SingularAttribute;

import org.apache.logging.log4j.util.Strings;
import org.jetbrains.annotations.NotNull;

public class OperationImpl implements Operation {

    /**
     * Unlike the other patterns, the second placeholder has no colon, so processLike passes ":"
     * plus the name. Both placeholders are also rewritten by _applyCompareType, which wraps the
     * field side and the parameter side alike.
     */
    private static final String LIKE_PATTERN = " %s like %s ";

    /**
     * Leading and trailing spaces keep concatenated fragments apart; the colon before the second
     * placeholder makes the generated name a JPQL named parameter.
     */
    private static final String EQUAL_PATTERN = " %s = :%s ";
    private static final String NOT_EQUAL_PATTERN = " %s != :%s ";

    private static final String GREATER_THAN_PATTERN = " %s > :%s ";
    private static final String GREATER_THAN_OR_EQUAL_TO_PATTERN = " %s >= :%s ";

    private static final String LESS_THAN_PATTERN = " %s < :%s ";
    private static final String LESS_THAN_OR_EQUAL_TO_PATTERN = " %s <= :%s ";

    /**
     * Needs two parameter names, one for each bound.
     */
    private static final String BETWEEN_PATTERN = " %s between :%s and :%s ";

    private static final String IN_PATTERN = " %s in :%s ";
    /**
     * Subquery patterns embed the subquery's built text in parentheses instead of binding a
     * parameter.
     */
    private static final String IN_SUBQUERY_PATTERN = " %s in (%s) ";
    private static final String NOT_IN_SUBQUERY_PATTERN = " %s not in (%s) ";
    private static final String NOT_IN_PATTERN = " %s not in :%s ";

    private static final String EXISTS_PATTERN = " exists (%s) ";
    private static final String NOT_EXISTS_PATTERN = " not exists (%s) ";

    private static final String TRIM_PATTERN = " trim(%s) ";
    private static final String UPPER_PATTERN = " upper(%s) ";

    /**
     * builder supplies paramPrefix and paramCounter for parameter names; block is the target that
     * every operation mutates and returns.
     */
    final JPQLBuilder builder;
    final Block block;

    OperationImpl(@NotNull JPQLBuilder builder, @NotNull Block block) {
        this.builder = builder;
        this.block = block;
    }

    @Override
    public final Block expression(@NotNull Expression expressionToInsert) {
        return block(expressionToInsert.getBlock());
    }

    /**
     * A sub-block whose built text is blank adds nothing. Otherwise its text and parameters are
     * appended to this block.
     */
    @Override
    public final Block block(@NotNull Block blockToInsert) {
        String block = blockToInsert.build();
        if (Strings.isBlank(block)) {
            return this.block;
        }
        return processBlock(block, blockToInsert.getParams());
    }

    /**
     * Appends the text as it is, with no separator beyond what it already holds. putAll overwrites
     * any parameter key already present with the inserted block's value.
     */
    protected Block processBlock(@NotNull String expression, @NotNull Map<String, Object> params) {
        if (Strings.isBlank(expression)) {
            return block;
        }
        String newExpression = block.getExpression().concat(expression);
        block.setExpression(newExpression);
        block.getParams().putAll(params);
        return block;
    }

    /**
     * NORMAL leaves the pattern unchanged, because _resolveLikePattern only acts on UPPER and
     * TRIM.
     */
    @Override
    public final Block like(@NotNull SingularAttribute field, String value) {
        return like(field, value, CaseCompareType.NORMAL);
    }

    @Override
    public final Block like(@NotNull SingularAttribute field, String value, @NotNull CaseCompareType... compareTypes) {
        return like(PathHelper.getFullName(field), value, compareTypes);
    }

    @Override
    public final Block like(@NotNull PathBuilder pathBuilder, String value) {
        return like(pathBuilder.build(), value, CaseCompareType.NORMAL);
    }

    @Override
    public final Block like(@NotNull PathBuilder pathBuilder, String value, @NotNull CaseCompareType... compareTypes) {
        return like(pathBuilder.build(), value, compareTypes);
    }

    @Override
    public final Block like(String field, String value) {
        return like(field, value, CaseCompareType.NORMAL);
    }

    /**
     * Strings.isBlank is true for null, empty and whitespace, so a missing field or value drops
     * the condition instead of producing a fragment.
     */
    @Override
    public final Block like(String field, String value, @NotNull CaseCompareType... compareTypes) {
        if (Strings.isBlank(field) || Strings.isBlank(value)) {
            return block;
        }
        return processLike(field, value, compareTypes);
    }

    /**
     * The value is bound unchanged, so any % or _ wildcards must already be in it. For example,
     * with paramPrefix "sq_1_", paramCounter at 4, field "user.name" and UPPER, this appends "
     * upper(user.name) like upper(:sq_1_name_5) " and binds sq_1_name_5.
     */
    protected Block processLike(@NotNull String field, @NotNull String value, @NotNull CaseCompareType... compareTypes) {
        // the value is bound as a query parameter
        String paramName = _getParamName(field);
        String expression = block.getExpression().concat(String.format(_resolveLikePattern(compareTypes), field, ":" + paramName));
        block.setExpression(expression);
        block.getParams().put(paramName, value);
        return block;
    }

    /**
     * Each UPPER or TRIM replaces every %s of the current pattern, so later types end up inside
     * earlier ones. [UPPER, TRIM] yields upper(trim(x)) on both sides, a repeated UPPER yields
     * upper(upper(x)), and NORMAL is ignored.
     */
    private String _resolveLikePattern(@NotNull CaseCompareType... compareTypes) {
        String resultPattern = LIKE_PATTERN;
        for (CaseCompareType compareType: compareTypes) {
            if (compareType == CaseCompareType.UPPER) {
                resultPattern = _applyCompareType(resultPattern, UPPER_PATTERN);
            }
            if (compareType == CaseCompareType.TRIM) {
                resultPattern = _applyCompareType(resultPattern, TRIM_PATTERN);
            }
        }
        return resultPattern;
    }


    @Override
    public final Block equal(@NotNull SingularAttribute field, Object value) {
        return equal(PathHelper.getFullName(field), value);
    }

    @Override
    public final Block equal(@NotNull PathBuilder pathBuilder, Object value) {
        return equal(pathBuilder.build(), value);
    }

    /**
     * A null value, a blank String value or a blank field returns the block untouched, so callers
     * can pass optional filter values without branching. The same checks guard notEqual and the
     * comparison methods. Non-String values such as 0 are never skipped.
     */
    @Override
    public final Block equal(String field, Object value) {
        if (value instanceof String && Strings.isBlank((String) value)) {
            return block;
        }
        if (Strings.isBlank(field) || value == null) {
            return block;
        }
        return processEqual(field, value);
    }

    /**
     * Takes one counter number for the name, appends " field = :name " and stores the value under
     * that name.
     */
    protected Block processEqual(@NotNull String field, @NotNull Object value) {
        String paramName = _getParamName(field);
        String expression = block.getExpression().concat(String.format(EQUAL_PATTERN, field, paramName));
        block.setExpression(expression);
        block.getParams().put(paramName, value);
        return block;
    }

    @Override
    public final Block notEqual(@NotNull SingularAttribute field, Object value) {
        return notEqual(PathHelper.getFullName(field), value);
    }

    @Override
    public final Block notEqual(@NotNull PathBuilder pathBuilder, Object value) {
        return notEqual(pathBuilder.build(), value);
    }

    @Override
    public final Block notEqual(String field, Object value) {
        if (value instanceof String && Strings.isBlank((String) value)) {
            return block;
        }
        if (Strings.isBlank(field) || value == null) {
            return block;
        }
        return processNotEqual(field, value);
    }

    protected Block processNotEqual(@NotNull String field, @NotNull Object value) {
        String paramName = _getParamName(field);
        String expression = block.getExpression().concat(String.format(NOT_EQUAL_PATTERN, field, paramName));
        block.setExpression(expression);
        block.getParams().put(paramName, value);
        return block;
    }

    @Override
    public final Block greaterThan(@NotNull SingularAttribute field, Object value) {
        return greaterThan(PathHelper.getFullName(field), value);
    }

    @Override
    public final Block greaterThan(@NotNull PathBuilder pathBuilder, Object value) {
        return greaterThan(pathBuilder.build(), value);
    }

    @Override
    public final Block greaterThan(String field, Object value) {
        if (value instanceof String && Strings.isBlank((String) value)) {
            return block;
        }
        if (Strings.isBlank(field) || value == null) {
            return block;
        }
        return processGreaterThan(field, value);
    }

    protected Block processGreaterThan(@NotNull String field, @NotNull Object value) {
        String paramName = _getParamName(field);
        String expression = block.getExpression().concat(String.format(GREATER_THAN_PATTERN, field, paramName));
        block.setExpression(expression);
        block.getParams().put(paramName, value);
        return block;
    }

    @Override
    public final Block greaterThanOrEqualTo(@NotNull SingularAttribute field, Object value) {
        return greaterThanOrEqualTo(PathHelper.getFullName(field), value);
    }

    @Override
    public final Block greaterThanOrEqualTo(@NotNull PathBuilder pathBuilder, Object value) {
        return greaterThanOrEqualTo(pathBuilder.build(), value);
    }

    @Override
    public final Block greaterThanOrEqualTo(String field, Object value) {
        if (value instanceof String && Strings.isBlank((String) value)) {
            return block;
        }
        if (Strings.isBlank(field) || value == null) {
            return block;
        }
        return processGreaterThanOrEqualTo(field, value);
    }

    protected Block processGreaterThanOrEqualTo(@NotNull String field, @NotNull Object value) {
        String paramName = _getParamName(field);
        String expression = block.getExpression().concat(String.format(GREATER_THAN_OR_EQUAL_TO_PATTERN, field, paramName));
        block.setExpression(expression);
        block.getParams().put(paramName, value);
        return block;
    }

    @Override
    public final Block lessThan(@NotNull SingularAttribute field, Object value) {
        return lessThan(PathHelper.getFullName(field), value);
    }

    @Override
    public final Block lessThan(@NotNull PathBuilder pathBuilder, Object value) {
        return lessThan(pathBuilder.build(), value);
    }

    @Override
    public final Block lessThan(String field, Object value) {
        if (value instanceof String && Strings.isBlank((String) value)) {
            return block;
        }
        if (Strings.isBlank(field) || value == null) {
            return block;
        }
        return processLessThan(field, value);
    }

    /**
     * Delegates to the final _lessThan, so an override of this method can still call the default
     * rendering.
     */
    protected Block processLessThan(@NotNull String field, @NotNull Object value) {
        return _lessThan(field, value);
    }

    protected final Block _lessThan(@NotNull String field, @NotNull Object value) {
        String paramName = _getParamName(field);
        String expression = block.getExpression().concat(String.format(LESS_THAN_PATTERN, field, paramName));
        block.setExpression(expression);
        block.getParams().put(paramName, value);
        return block;
    }

    @Override
    public final Block lessThanOrEqualTo(@NotNull SingularAttribute field, Object value) {
        return lessThanOrEqualTo(PathHelper.getFullName(field), value);
    }

    @Override
    public final Block lessThanOrEqualTo(@NotNull PathBuilder pathBuilder, Object value) {
        return lessThanOrEqualTo(pathBuilder.build(), value);
    }

    @Override
    public final Block lessThanOrEqualTo(String field, Object value) {
        if (value instanceof String && Strings.isBlank((String) value)) {
            return block;
        }
        if (Strings.isBlank(field) || value == null) {
            return block;
        }
        return processLessThanOrEqualTo(field, value);
    }

    protected Block processLessThanOrEqualTo(String field, Object value) {
        String paramName = _getParamName(field);
        String expression = block.getExpression().concat(String.format(LESS_THAN_OR_EQUAL_TO_PATTERN, field, paramName));
        block.setExpression(expression);
        block.getParams().put(paramName, value);
        return block;
    }


    @Override
    public final Block between(@NotNull SingularAttribute field, Object firstValue, Object secondValue) {
        return between(PathHelper.getFullName(field), firstValue, secondValue);
    }

    @Override
    public final Block between(@NotNull PathBuilder pathBuilder, Object firstValue, Object secondValue) {
        return between(pathBuilder.build(), firstValue, secondValue);
    }

    /**
     * Both bounds must be present. If either one is null or a blank String, the whole condition is
     * dropped rather than producing a one-sided range.
     */
    @Override
    public final Block between(String field, Object firstValue, Object secondValue) {
        if (firstValue instanceof String && Strings.isBlank((String) firstValue)) {
            return block;
        }
        if (secondValue instanceof String && Strings.isBlank((String) secondValue)) {
            return block;
        }
        if (Strings.isBlank(field) || firstValue == null || secondValue == null) {
            return block;
        }
        return processBetween(field, firstValue, secondValue);
    }

    /**
     * Takes a name from the counter for each bound, e.g. "city_3" for the lower bound and "city_4"
     * for the upper bound.
     */
    protected Block processBetween(String field, @NotNull Object firstValue, @NotNull Object secondValue) {
        String paramName1 = _getParamName(field);
        String paramName2 = _getParamName(field);
        String expression = block.getExpression().concat(String.format(BETWEEN_PATTERN, field, paramName1, paramName2));
        block.setExpression(expression);
        block.getParams().put(paramName1, firstValue);
        block.getParams().put(paramName2, secondValue);
        return block;
    }

    @Override
    public final Block in(@NotNull SingularAttribute field, List value) {
        return in(PathHelper.getFullName(field), value);
    }

    @Override
    public final Block in(@NotNull PathBuilder pathBuilder, List value) {
        return in(pathBuilder.build(), value);
    }

    /**
     * A null or empty list drops the condition, so an empty "in" list is never rendered. Otherwise
     * the whole list is bound as one parameter.
     */
    @Override
    public final Block in(String field, List value) {
        if (Strings.isBlank(field) || value == null || value.isEmpty()) {
            return block;
        }
        return processIn(field, value);
    }

    protected Block processIn(String field, @NotNull List list) {
        String paramName = _getParamName(field);
        String expression = block.getExpression().concat(String.format(IN_PATTERN, field, paramName));
        block.setExpression(expression);
        block.getParams().put(paramName, list);
        return block;
    }

    @Override
    public final Block in(@NotNull SingularAttribute field, JPQLBuilder subquery) {
        return in(PathHelper.getFullName(field), subquery);
    }

    @Override
    public final Block in(@NotNull PathBuilder pathBuilder, JPQLBuilder subquery) {
        return in(pathBuilder.build(), subquery);
    }

    /**
     * A null subquery drops the condition.
     */
    @Override
    public final Block in(String field, JPQLBuilder subquery) {
        if (Strings.isBlank(field) || subquery == null) {
            return block;
        }
        return processSubqueryIn(field, subquery, IN_SUBQUERY_PATTERN);
    }

    @Override
    public final Block notIn(@NotNull SingularAttribute field, List value) {
        return notIn(PathHelper.getFullName(field), value);
    }

    @Override
    public final Block notIn(@NotNull PathBuilder pathBuilder, List value) {
        return notIn(pathBuilder.build(), value);
    }

    @Override
    public final Block notIn(String field, List value) {
        if (Strings.isBlank(field) || value == null || value.isEmpty()) {
            return block;
        }
        return processNotIn(field, value);
    }

    protected Block processNotIn(String field, @NotNull List list) {
        String paramName = _getParamName(field);
        String expression = block.getExpression().concat(String.format(NOT_IN_PATTERN, field, paramName));
        block.setExpression(expression);
        block.getParams().put(paramName, list);
        return block;
    }

    @Override
    public final Block notIn(@NotNull SingularAttribute field, @NotNull JPQLBuilder subquery) {
        return notIn(PathHelper.getFullName(field), subquery);
    }

    @Override
    public final Block notIn(@NotNull PathBuilder pathBuilder, @NotNull JPQLBuilder subquery) {
        return notIn(pathBuilder.build(), subquery);
    }

    @Override
    public final Block notIn(@NotNull String field, @NotNull JPQLBuilder subquery) {
        if (Strings.isBlank(field)) {
            return block;
        }
        return processSubqueryIn(field, subquery, NOT_IN_SUBQUERY_PATTERN);
    }

    /**
     * The counter is read from block.builder, not this.builder. The new prefix is set before
     * subquery.build() and getParams() are called, so both see it. With the counter at 0, the
     * prefix becomes "sq_1_". The subquery's parameters are merged with putAll, and a clashing key
     * is overwritten.
     */
    protected Block processSubqueryIn(@NotNull String field, @NotNull JPQLBuilder subquery, @NotNull String pattern) {
        int prefix = block.builder.subQueryCounter.incrementAndGet();
        subquery.paramPrefix = "sq_" + prefix + "_";
        String expression = block.getExpression().concat(String.format(pattern, field, subquery.build()));
        block.setExpression(expression);
        block.getParams().putAll(subquery.getParams());
        return block;
    }

    @Override
    public final Block notExists(@NotNull JPQLBuilder subquery) {
        return processSubqueryExists(subquery, NOT_EXISTS_PATTERN);
    }

    @Override
    public final Block exists(@NotNull JPQLBuilder subquery) {
        return processSubqueryExists(subquery, EXISTS_PATTERN);
    }

    /**
     * Works like processSubqueryIn but with no field: the subquery text alone is wrapped in exists
     * or not exists.
     */
    protected Block processSubqueryExists(@NotNull JPQLBuilder subquery, String pattern) {
        int prefix = block.builder.subQueryCounter.incrementAndGet();
        subquery.paramPrefix = "sq_" + prefix + "_";

        String expression = block.getExpression().concat(String.format(pattern, subquery.build()));
        block.setExpression(expression);
        block.getParams().putAll(subquery.getParams());
        return block;
    }

    /**
     * Keeps the text after the last dot, so "user.address.city" gives "city"; with no dot,
     * lastIndexOf returns -1 and the whole field is kept. The result is paramPrefix + name + "_" +
     * the next counter value, and each call uses up one number.
     */
    private String _getParamName(String field) {
        String paramName = field.substring(field.lastIndexOf(".") + 1);
        return builder.paramPrefix.concat(paramName).concat("_").concat(String.valueOf(builder.paramCounter.incrementAndGet()));
    }

    /**
     * String.replace substitutes every %s occurrence, not just the first.
     */
    private String _applyCompareType(String pattern, String internalPattern) {
        return pattern.replace("%s", internalPattern);
    }
}
