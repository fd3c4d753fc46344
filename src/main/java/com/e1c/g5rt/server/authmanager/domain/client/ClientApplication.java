/*
 * Pairs a client's stored hash record with its optional plain secret and expiry; the client id is
 * read from the hash record.
 */
package com.e1c.g5rt.server.authmanager.domain.client;

import org.threeten.bp.Instant;

public final class ClientApplication {

    private final ClientApplicationExternal hashedSecret;
    private final String clientSecret;
    private final Instant expiresAt;

    public ClientApplication(ClientApplicationExternal hashedSecret, String clientSecret, Instant expiresAt) {
        this.hashedSecret = hashedSecret;
        this.clientSecret = clientSecret;
        this.expiresAt = expiresAt;
    }

    public String getClientId() {
        return hashedSecret.clientId();
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public ClientApplicationExternal getHashedSecret() {
        return hashedSecret;
    }

    /**
     * A null expiry never expires. Otherwise the client counts as expired from the expiry instant
     * itself onward.
     */
    public boolean isExpired() {
        return expiresAt != null && !Instant.now().isBefore(expiresAt);
    }
}
