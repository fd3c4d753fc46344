/*
 * Signals a login refused for coming too soon; the message gives the wait in milliseconds.
 */
package com.e1c.g5rt.server.authmanager.app.api.authentication;

import org.threeten.bp.Duration;

public class ThrottleException extends RuntimeException {

    public ThrottleException(Duration delay) {
        super("Too many login attempts, try again in " + delay.toMillis() + " ms");
    }
}
