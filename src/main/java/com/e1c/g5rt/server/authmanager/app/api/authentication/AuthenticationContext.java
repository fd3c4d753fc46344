/*
 * Carries one authentication's client, authenticated user and optional user list ids.
 * AuthenticationManager and TokenAuthenticator set these package-private fields, and Jackson reads
 * them directly, with no getters, to form the signed token body.
 */
package com.e1c.g5rt.server.authmanager.app.api.authentication;

import com.e1c.g5rt.server.auth.oidc.UserAuthentication;
import com.e1c.g5rt.server.authmanager.app.api.client.ClientApplicationInfo;
import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.util.List;
import java.util.UUID;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public final class AuthenticationContext {

    final ClientApplicationInfo client;
    UserAuthentication userAuthentication;
    List<UUID> userListIds;

    AuthenticationContext(ClientApplicationInfo client) {
        this.client = client;
    }
}
