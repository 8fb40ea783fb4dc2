/*
 * Creates Operation proxies that join each new condition to the given block with 'and', through
 * AddBeforeInvocationHandler over a new OperationImpl.
 */
package by.torretra.dev.jpql;

import java.lang.reflect.Proxy;

import org.jetbrains.annotations.NotNull;

public class And {
    private static final String AND = "and";

    static Operation getOperation(@NotNull JPQLBuilder builder, @NotNull Block block) {
        return (Operation) Proxy.newProxyInstance(And.class.getClassLoader(),
                new Class[]{Operation.class},
                new AddBeforeInvocationHandler(new OperationImpl(builder, block), AND));
    }
}
