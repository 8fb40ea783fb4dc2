/*
 * Exposes one Block as a where clause. or(), and() and block() each return an Operation on that
 * shared block: or() and and() wrap a new OperationImpl in an AddBeforeInvocationHandler with the
 * matching keyword, and block() returns a bare one.
 */
package by.torretra.dev.jpql;

import java.lang.reflect.Proxy;

import org.apache.logging.log4j.util.Strings;
import org.jetbrains.annotations.NotNull;

public class Where {

    private static final String WHERE_PATTERN = " where %s ";

    private final JPQLBuilder builder;
    private final Block block;


    public Where(@NotNull JPQLBuilder builder, @NotNull Block blockToWhere) {
        this.builder = builder;
        this.block = blockToWhere;
    }

    public Operation or() {
        return Or.getOperation(builder, block);
    }

    public Operation and() {
        return (Operation)Proxy.newProxyInstance(
            Where.class.getClassLoader(),
            new Class[]{ Operation.class },
            new AddBeforeInvocationHandler(new OperationImpl(builder, block), "and")
        );
    }

    public Operation block() {
        return new OperationImpl(builder, block);
    }

    /**
     * A blank condition yields an empty string, so no dangling "where" keyword is emitted.
     */
    public String build() {
        String block = this.block.build();
        if (Strings.isBlank(block)) {
            return "";
        }
        return String.format(WHERE_PATTERN, block);
    }

    Block getBlock() {
        return block;
    }
}
