/*
 * Dispatches calls on an Expression proxy by matching the invoked Method against the declared
 * methods of ExpressionSpecific first, then those of Operation.
 */
package by.torretra.dev.jpql;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.Optional;
import java.util.stream.Stream;

import org.jetbrains.annotations.NotNull;

public class ExpressionInvocationHandler implements InvocationHandler {

    private final ExpressionImpl expression;
    private final JPQLBuilder builder;

    public ExpressionInvocationHandler(@NotNull JPQLBuilder builder) {
        expression = new ExpressionImpl(builder);
        this.builder = builder;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Method.equals compares declaring class, name and parameter types, so the proxy's Method
        // matches only in the interface that declares it.
        Optional<Method> foundMethod = Stream.of(ExpressionSpecific.class.getDeclaredMethods())
                .filter(method::equals)
                .findFirst();
        if (foundMethod.isPresent()) {
            return foundMethod.get().invoke(expression, args);
        }
        foundMethod = Stream.of(Operation.class.getDeclaredMethods())
                .filter(method::equals)
                .findFirst();
        if (foundMethod.isPresent()) {
            // Each call gets a new OperationImpl, but all of them share the single block owned by
            // expression.
            Operation operation = new OperationImpl(builder, expression.getBlock());
            return foundMethod.get().invoke(operation, args);
        }
        // Any other method, including those of Object, ends here.
        throw new NoSuchMethodException("Не удалось найти подходящего исполнителя для метода " + method.getName());
    }
}
