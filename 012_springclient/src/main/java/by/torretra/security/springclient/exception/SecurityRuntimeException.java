/*
 * Unchecked wrapper of a cause; RuntimeException takes the cause's toString as its message.
 */
package by.torretra.security.springclient.exception;

public class SecurityRuntimeException extends RuntimeException {
    public SecurityRuntimeException(Throwable cause) {
        super(cause);
    }
}
