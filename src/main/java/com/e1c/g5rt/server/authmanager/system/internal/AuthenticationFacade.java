/*
 * Implements the OIDC authorization service by delegating to the authentication manager, the user
 * manager and the token authenticator. A password login creates an authentication context for the
 * client application, authenticates inside that context through a fresh LoginAttempt, and then
 * builds the token response from the same context. Lockout and throttling failures are translated
 * into this module's authentication exceptions. Token creation and validation calls pass straight
 * through.
 */
package com.e1c.g5rt.server.authmanager.system.internal;

import com.e1c.g5rt.server.auth.oidc.TokenRequest;
import com.e1c.g5rt.server.auth.oidc.TokenResponse;
import com.e1c.g5rt.server.authmanager.app.api.authentication.AuthenticationContext;
import com.e1c.g5rt.server.authmanager.app.api.authentication.AuthenticationManager;
import com.e1c.g5rt.server.authmanager.app.api.authentication.LockoutException;
import com.e1c.g5rt.server.authmanager.app.api.authentication.LoginPolicy;
import com.e1c.g5rt.server.authmanager.app.api.authentication.ThrottleException;
import com.e1c.g5rt.server.authmanager.app.api.authentication.TokenAuthenticator;
import com.e1c.g5rt.server.authmanager.app.api.client.ClientApplicationInfo;
import com.e1c.g5rt.server.authmanager.system.OidcAuthorizationService;
import com.e1c.g5rt.server.authmanager.system.authentication.AuthenticationException;
import com.e1c.g5rt.server.authmanager.system.authentication.AuthenticationFailureException;
import com.e1c.g5rt.usermanager.api.IUserManagerFacade;

import java.util.List;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("AuthManager.Facade.AuthenticationManagerAuthenticationFacade")
final class AuthenticationFacade implements OidcAuthorizationService {

    @Autowired
    private AuthenticationManager authenticationManager;

    @Autowired
    private IUserManagerFacade userManagerFacade;

    @Autowired
    private TokenAuthenticator tokenAuthenticator;

    /**
     * Login policy handed to every LoginAttempt; it decides success, lockout and throttling for
     * each password check.
     */
    @Autowired
    private LoginPolicy lockoutPolicy;

    @Override
    public TokenResponse createAuthorization(
            ClientApplicationInfo clientApplication, List<UUID> userListIds, String login, String password
    ) {
        // The context is created before authentication and reused for the token response, so both
        // steps see the same client and authentication state.
        AuthenticationContext ctx = authenticationManager.createContext(clientApplication);

        try {
            // The supplier runs inside the authentication manager; LoginAttempt searches for the
            // login only within the given user lists.
            authenticationManager.authenticate(ctx, () -> new LoginAttempt(login, password, lockoutPolicy).authenticate(userManagerFacade, userListIds));
        } catch (LockoutException e) {
            throw new AuthenticationFailureException(e::getLocalizedMessage, e);
        } catch (ThrottleException e) {
            throw new AuthenticationException(e::getLocalizedMessage, e);
        }

        // Reached only when authenticate returned without throwing.
        return authenticationManager.createTokenResponse(ctx);
    }

    @Override
    public TokenResponse createToken(TokenRequest tokenRequest) {
        return tokenAuthenticator.createToken(tokenRequest);
    }

    @Override
    public TokenResponse createScopedToken(TokenRequest tokenRequest, List<UUID> userListIds) {
        return tokenAuthenticator.createScopedToken(tokenRequest, userListIds);
    }

    @Override
    public boolean isValid(String token) {
        return authenticationManager.isTokenValid(token);
    }

}
