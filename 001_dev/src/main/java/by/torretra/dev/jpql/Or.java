/*
 * Builds an Operation proxy that sends each call through AddBeforeInvocationHandler, given a new
 * OperationImpl on the shared block and the keyword "or".
 */
package by.torretra.dev.jpql;

import java.lang.reflect.Proxy;

import org.jetbrains.annotations.NotNull;

public class Or {

    private static final String OR = "or";

    static Operation getOperation(@NotNull JPQLBuilder builder, @NotNull Block block) {
        return (Operation) Proxy.newProxyInstance(
            And.class.getClassLoader(),
            new Class[]{Operation.class},
            new AddBeforeInvocationHandler(new OperationImpl(builder, block), OR)
        );
    }
}
