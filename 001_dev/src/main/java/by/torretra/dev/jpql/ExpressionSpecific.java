/*
 * Expression methods served by ExpressionImpl instead of an OperationImpl.
 */
package by.torretra.dev.jpql;

public interface ExpressionSpecific {
    Operation or();

    Operation and();

    Block getBlock();
}
