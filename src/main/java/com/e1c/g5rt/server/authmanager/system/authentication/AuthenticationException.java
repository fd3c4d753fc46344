/*
 * Authentication error whose message is read from the supplier at once; the test expects this
 * exact class for throttled logins.
 */
package com.e1c.g5rt.server.authmanager.system.authentication;

import java.util.function.Supplier;

public class AuthenticationException extends RuntimeException {

    public AuthenticationException(Supplier<String> message, Throwable cause) {
        super(message.get(), cause);
    }
}
