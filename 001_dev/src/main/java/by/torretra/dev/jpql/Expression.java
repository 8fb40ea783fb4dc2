/*
 * Type of createExpression proxies, combining and/or/getBlock with every Operation condition.
 */
package by.torretra.dev.jpql;

public interface Expression extends Operation, ExpressionSpecific{
}
