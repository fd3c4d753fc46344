/*
 * Runs one password login: it holds the login, password and policy, looks the user up by login
 * within the allowed user lists, and lets the policy judge the attempt. On success it builds a
 * UserAuthentication from the user's local account; on failure it throws LoginFailedException,
 * wrapping a lockout or throttle exception when the policy reports one, otherwise carrying the
 * wrong-credentials message.
 */
package com.e1c.g5rt.server.authmanager.system.internal;

import com.e1c.g5rt.appengine.core.variant.shared.identity.Identity;
import com.e1c.g5rt.server.auth.oidc.UserAuthentication;
import com.e1c.g5rt.server.auth.oidc.UserAuthenticationBuilder;
import com.e1c.g5rt.server.authmanager.app.api.authentication.LockoutException;
import com.e1c.g5rt.server.authmanager.app.api.authentication.LoginPolicy;
import com.e1c.g5rt.server.authmanager.app.api.authentication.ThrottleException;
import com.e1c.g5rt.server.authmanager.app.api.client.LoginFailedException;
import com.e1c.g5rt.server.authmanager.domain.login.LoginResult;
import com.e1c.g5rt.server.authmanager.system.authentication.IMessageList;
import com.e1c.g5rt.usermanager.api.IUser;
import com.e1c.g5rt.usermanager.api.IUserManagerFacade;

import java.util.List;
import java.util.UUID;

import org.threeten.bp.Duration;

final class LoginAttempt {

    private final String login;
    private final String password;
    private final LoginPolicy loginPolicy;

    LoginAttempt(String login, String password, LoginPolicy loginPolicy) {
        this.login = login;
        this.password = password;
        this.loginPolicy = loginPolicy;
    }

    /** Tries to authenticate user.
     * @return authentication of the user
     * @throws LoginFailedException if user is locked out, throttled or entered a wrong login or password */
    UserAuthentication authenticate(IUserManagerFacade userManager, List<UUID> allowedUserlists) {
        // An unknown login yields null rather than failing here, so it still goes through the
        // policy check.
        IUser user = userManager.userLocator().findByLogin(login, allowedUserlists).orElse(null);
        LoginResult loginResult = loginPolicy.checkLogin(user, password);
        // Relies on the policy reporting success only for a non-null user, since the user is
        // dereferenced below.
        if (loginResult.isSuccessful()) {
            // The identity uses the local account's login with the provider tag "local".
            Identity identity = new Identity(
                    user.localAccount().login(),
                    "local");
            return UserAuthenticationBuilder.forIdentity(identity)
                    .userId(user.id())
                    .userListId(user.userList().id())
                    .userName(user.name())
                    .build();
        }

        RuntimeException ex = null;
        // Lockout takes precedence over throttling and needs a positive period; for example,
        // lockout 0 with a throttle delay of 500 ms yields a ThrottleException of 500 ms.
        if (loginResult.getLockoutPeriod() != null && loginResult.getLockoutPeriod() > 0) {
            ex = new LockoutException(loginResult.getLockoutPeriod());
        } else if (loginResult.getThrottleDelay() != null) {
            // Converted through milliseconds, so any sub-millisecond part of the delay is dropped.
            ex = new ThrottleException(Duration.ofMillis(loginResult.getThrottleDelay().toMillis()));
        }
        if (ex != null) {
            throw new LoginFailedException(ex);
        } else {
            // Neither lockout nor throttling applies, so the attempt is reported as a wrong login
            // or password.
            throw new LoginFailedException(IMessageList.Messages::username_password_is_not_correct);
        }
    }
}
