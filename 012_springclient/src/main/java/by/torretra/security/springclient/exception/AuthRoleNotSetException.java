/*
 * Signals an authentication failure when no access role is configured or matched.
 */
package by.torretra.security.springclient.exception;

import org.springframework.security.core.AuthenticationException;

public class AuthRoleNotSetException extends AuthenticationException {
    public AuthRoleNotSetException(String msg) {
        super(msg);
    }
}
