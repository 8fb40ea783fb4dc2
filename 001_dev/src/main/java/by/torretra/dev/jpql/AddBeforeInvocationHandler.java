/*
 * Proxy handler that writes a connector word into a Block before passing a call on to its
 * OperationImpl. It skips the call entirely when any argument is null, an empty string or a block
 * that builds to nothing.
 */
package by.torretra.dev.jpql;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import org.apache.logging.log4j.util.Strings;

public class AddBeforeInvocationHandler implements InvocationHandler {

    private final OperationImpl delegate;
    private String connector;

    public AddBeforeInvocationHandler(OperationImpl delegate, String connector) {
        this.delegate = delegate;
        this.connector = connector;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // A call without arguments, such as toString, goes to the delegate with no connector.
        if (args == null) return method.invoke(delegate);
        for (Object arg : args) {
            // Such an argument drops the whole condition: the block comes back unchanged and no
            // connector is added.
            if (arg == null || isEmptyString(arg) || isEmptyBlock(arg)) {
                return delegate.block;
            }
        }
        addBefore();
        return method.invoke(delegate, args);
    }

    private void addBefore() {
        String expression = delegate.block.getExpression();
        // Nothing comes before a blank expression, so it gets no leading connector. For example,
        // 'a = :p1' becomes 'a = :p1 and ' before the delegate call.
        if (Strings.isNotBlank(expression)) {
            delegate.block.setExpression(expression.concat(" " + connector.trim() + " "));
        }
    }

    private boolean isEmptyString(Object arg) {
        return arg instanceof String && ((String) arg).isEmpty();
    }

    private boolean isEmptyBlock(Object arg) {
        return arg instanceof Block && ((Block) arg).build().isEmpty();
    }
}
