/*
 * Issues tokens for a user login with a password, or for a client by id and secret with optional
 * user list ids, and checks tokens for validity.
 */
package com.e1c.g5rt.server.authmanager.system;

import com.e1c.g5rt.server.auth.oidc.TokenRequest;
import com.e1c.g5rt.server.auth.oidc.TokenResponse;
import com.e1c.g5rt.server.authmanager.app.api.client.ClientApplicationInfo;

import java.util.List;
import java.util.UUID;

public interface OidcAuthorizationService {

    TokenResponse createAuthorization(ClientApplicationInfo clientApplication, List<UUID> userListIds, String login, String password);

    TokenResponse createToken(TokenRequest tokenRequest);

    TokenResponse createScopedToken(TokenRequest tokenRequest, List<UUID> userListIds);

    boolean isValid(String token);
}
