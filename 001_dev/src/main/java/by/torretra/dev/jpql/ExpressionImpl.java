/*
 * Serves the ExpressionSpecific calls of an expression proxy. It owns the block created for the
 * builder and passes that block to the and/or operation factories, so chained conditions share it.
 */
package by.torretra.dev.jpql;

import org.jetbrains.annotations.NotNull;

public class ExpressionImpl implements ExpressionSpecific {
    private final JPQLBuilder builder;
    private final Block block;

    public ExpressionImpl(@NotNull JPQLBuilder builder) {
        this.builder = builder;
        block = new Block(builder);
    }

    @Override
    public Operation or() {
        return Or.getOperation(builder, block);
    }

    @Override
    public Operation and() {
        return And.getOperation(builder, block);
    }

    @Override
    public Block getBlock() {
        return block;
    }
}
