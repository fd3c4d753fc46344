/*
 * Outcome of one login check: a success, or a failure that may carry a lockout in seconds or a
 * throttle delay. LoginPolicy sets at most one of the two.
 */
package com.e1c.g5rt.server.authmanager.domain.login;

import java.time.Duration;

public final class LoginResult {

    private final boolean successful;
    private final Long lockoutPeriod;
    private final Duration throttleDelay;

    public LoginResult(boolean successful, Long lockoutPeriod, Duration throttleDelay) {
        this.successful = successful;
        this.lockoutPeriod = lockoutPeriod;
        this.throttleDelay = throttleDelay;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public Long getLockoutPeriod() {
        return lockoutPeriod;
    }

    public Duration getThrottleDelay() {
        return throttleDelay;
    }
}
