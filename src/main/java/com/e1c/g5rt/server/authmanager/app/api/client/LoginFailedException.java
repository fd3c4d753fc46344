/*
 * Reports a failed login by message, or wraps a lockout or throttle as its cause.
 */
package com.e1c.g5rt.server.authmanager.app.api.client;

import java.util.function.Supplier;

public class LoginFailedException extends RuntimeException {

    public LoginFailedException(Supplier<String> message) {
        super(message.get());
    }

    public LoginFailedException(RuntimeException cause) {
        super(cause);
    }
}
