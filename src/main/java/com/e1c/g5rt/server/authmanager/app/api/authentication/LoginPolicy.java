/*
 * Decides each password login per user id. Retries within one second of a failure are throttled,
 * and five failures lock the user for fifteen minutes. Failure state lives in memory, and a
 * successful login removes it.
 */
package com.e1c.g5rt.server.authmanager.app.api.authentication;

import com.e1c.g5rt.server.authmanager.domain.login.LoginResult;
import com.e1c.g5rt.usermanager.api.IUser;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.springframework.stereotype.Component;

@Component
public class LoginPolicy {

    private static final long THROTTLE_MILLIS = 1000;
    private static final int FAILURES_TO_LOCK = 5;
    private static final long LOCKOUT_SECONDS = 15 * 60;

    private final Map<UUID, Failures> failuresByUser = new HashMap<>();

    public synchronized LoginResult checkLogin(IUser user, String password) {
        if (user == null) {
            return new LoginResult(false, null, null);
        }
        long now = System.currentTimeMillis();
        Failures failures = failuresByUser.computeIfAbsent(user.id(), id -> new Failures());
        if (failures.lockedUntil > now) {
            // The remaining lock time is rounded up to whole seconds; for example, 1500 ms left
            // gives (1500 + 999) / 1000 = 2.
            return new LoginResult(false, (failures.lockedUntil - now + 999) / 1000, null);
        }
        // A locked or throttled attempt returns before the password check, so it is not counted
        // and does not move the throttle window.
        if (now - failures.last < THROTTLE_MILLIS) {
            return new LoginResult(false, null, Duration.ofMillis(failures.last + THROTTLE_MILLIS - now));
        }
        if (user.localAccount().checkPassword(password)) {
            failuresByUser.remove(user.id());
            return new LoginResult(true, null, null);
        }
        failures.last = now;
        if (++failures.count < FAILURES_TO_LOCK) {
            return new LoginResult(false, null, null);
        }
        // The count resets at the lock, so after the 900-second lockout the user again has five
        // tries.
        failures.count = 0;
        failures.lockedUntil = now + LOCKOUT_SECONDS * 1000;
        return new LoginResult(false, LOCKOUT_SECONDS, null);
    }

    private static final class Failures {
        private int count;
        private long last;
        private long lockedUntil;
    }
}
