/*
 * Condition methods that each return the Block they work on; most conditions come in three
 * overloads, keyed by a metamodel SingularAttribute, a PathBuilder or a string path. Through the
 * And proxy, a call whose arguments include null, an empty string or an empty Block is skipped and
 * returns the block unchanged. Through an Expression proxy, calls go to an OperationImpl over the
 * expression's block.
 */
package by.torretra.dev.jpql;

import java.util.List;

import javax.persistence.metamodel.SingularAttribute;

import org.jetbrains.annotations.NotNull;

/**
 * Операции построения JPQL-условий; вызываются через прокси
 * {@link And}, {@link Or} и {@link Expression}.
 */

public interface Operation {
    /**
     * The And proxy skips this only for a null argument, since its emptiness check covers Block
     * and not Expression.
     */
    Block expression(@NotNull Expression expression);

    /**
     * Through And, a block whose build() returns '' is skipped.
     */
    Block block(@NotNull Block block);

    Block like(@NotNull SingularAttribute attribute, String value);

    /**
     * Case modes are varargs; through And, an empty value string drops the whole condition.
     */
    Block like(@NotNull SingularAttribute attribute, String value, @NotNull CaseCompareType... caseCompareTypes);

    Block like(@NotNull PathBuilder path, String value);

    Block like(@NotNull PathBuilder path, String value, @NotNull CaseCompareType... caseCompareTypes);

    Block like(String path, String value);

    Block like(String path, String value, @NotNull CaseCompareType... caseCompareTypes);

    /**
     * Through And, equal(attribute, null) adds nothing rather than a null comparison.
     */
    Block equal(@NotNull SingularAttribute attribute, Object value);

    Block equal(@NotNull PathBuilder path, Object value);

    Block equal(String path, Object value);

    Block notEqual(@NotNull SingularAttribute attribute, Object value);

    Block notEqual(@NotNull PathBuilder path, Object value);

    Block notEqual(String path, Object value);

    Block greaterThan(@NotNull SingularAttribute attribute, Object value);

    Block greaterThan(@NotNull PathBuilder path, Object value);

    Block greaterThan(String path, Object value);

    Block greaterThanOrEqualTo(@NotNull SingularAttribute attribute, Object value);

    Block greaterThanOrEqualTo(@NotNull PathBuilder path, Object value);

    Block greaterThanOrEqualTo(String path, Object value);

    Block lessThan(@NotNull SingularAttribute attribute, Object value);

    Block lessThan(@NotNull PathBuilder path, Object value);

    Block lessThan(String path, Object value);

    Block lessThanOrEqualTo(@NotNull SingularAttribute attribute, Object value);

    Block lessThanOrEqualTo(@NotNull PathBuilder path, Object value);

    Block lessThanOrEqualTo(String path, Object value);

    /**
     * Through And, a null from or to skips the whole range, not just one bound.
     */
    Block between(@NotNull SingularAttribute attribute, Object from, Object to);

    Block between(@NotNull PathBuilder path, Object from, Object to);

    Block between(String path, Object from, Object to);

    Block in(@NotNull SingularAttribute attribute, List values);

    Block in(@NotNull PathBuilder path, List values);

    Block in(@NotNull String path, @NotNull List values);

    /**
     * The subquery overloads take a whole JPQLBuilder instead of a value list.
     */
    Block in(@NotNull SingularAttribute attribute, @NotNull JPQLBuilder subQuery);

    Block in(@NotNull PathBuilder path, @NotNull JPQLBuilder subQuery);

    Block in(@NotNull String path, @NotNull JPQLBuilder subQuery);

    Block notIn(@NotNull SingularAttribute attribute, List values);

    Block notIn(@NotNull PathBuilder path, List values);

    Block notIn(@NotNull String path, List values);

    Block notIn(@NotNull SingularAttribute attribute, @NotNull JPQLBuilder subQuery);

    Block notIn(@NotNull PathBuilder path, @NotNull JPQLBuilder subQuery);

    Block notIn(@NotNull String path, @NotNull JPQLBuilder subQuery);

    Block notExists(@NotNull JPQLBuilder subQuery);

    Block exists(@NotNull JPQLBuilder subQuery);
}
