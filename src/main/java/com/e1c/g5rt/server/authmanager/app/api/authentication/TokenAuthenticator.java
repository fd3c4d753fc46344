/*
 * Issues tokens to client applications by client id and secret, with no user. A valid client gets
 * a context that holds only its id and any user list ids, which AuthenticationManager then
 * serializes and signs.
 */
package com.e1c.g5rt.server.authmanager.app.api.authentication;

import com.e1c.g5rt.server.auth.oidc.TokenRequest;
import com.e1c.g5rt.server.auth.oidc.TokenResponse;
import com.e1c.g5rt.server.authmanager.app.api.client.ClientApplicationInfo;
import com.e1c.g5rt.server.authmanager.app.api.client.ClientApplicationService;
import com.e1c.g5rt.server.authmanager.app.api.client.LoginFailedException;

import java.util.List;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class TokenAuthenticator {

    @Autowired
    private AuthenticationManager authenticationManager;

    @Autowired
    private ClientApplicationService clientApplicationService;

    public TokenResponse createToken(TokenRequest request) {
        // Passes null, so the token body carries null user list ids.
        return createScopedToken(request, null);
    }

    public TokenResponse createScopedToken(TokenRequest request, List<UUID> userListIds) {
        // An unknown client, an expired client and a wrong secret all get this same message.
        if (!clientApplicationService.isValidClient(request.clientId(), request.clientSecret())) {
            throw new LoginFailedException(() -> "The client id or secret is not correct");
        }
        AuthenticationContext ctx = authenticationManager.createContext(new ClientApplicationInfo(request.clientId()));
        ctx.userListIds = userListIds;
        return authenticationManager.createTokenResponse(ctx);
    }
}
