/*
 * Narrower authentication error; the test expects it for a locked-out user, even one giving the
 * right password.
 */
package com.e1c.g5rt.server.authmanager.system.authentication;

import java.util.function.Supplier;

public class AuthenticationFailureException extends AuthenticationException {

    public AuthenticationFailureException(Supplier<String> message, Throwable cause) {
        super(message, cause);
    }
}
