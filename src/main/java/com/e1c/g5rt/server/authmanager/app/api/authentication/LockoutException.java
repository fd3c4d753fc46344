/*
 * Signals that a user is locked out; the message gives the remaining lock time in seconds.
 */
package com.e1c.g5rt.server.authmanager.app.api.authentication;

public class LockoutException extends RuntimeException {

    public LockoutException(Long seconds) {
        super("The user is locked out for " + seconds + " s");
    }
}
