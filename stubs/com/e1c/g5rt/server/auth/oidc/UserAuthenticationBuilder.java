/* Stand-in for the outside OIDC UserAuthenticationBuilder. */
package com.e1c.g5rt.server.auth.oidc;

import com.e1c.g5rt.appengine.core.variant.shared.identity.Identity;

import java.util.UUID;

public final class UserAuthenticationBuilder {

    private final Identity identity;
    private UUID userId;
    private UUID userListId;
    private String userName;

    private UserAuthenticationBuilder(Identity identity) {
        this.identity = identity;
    }

    public static UserAuthenticationBuilder forIdentity(Identity identity) {
        return new UserAuthenticationBuilder(identity);
    }

    public UserAuthenticationBuilder userId(UUID userId) {
        this.userId = userId;
        return this;
    }

    public UserAuthenticationBuilder userListId(UUID userListId) {
        this.userListId = userListId;
        return this;
    }

    public UserAuthenticationBuilder userName(String userName) {
        this.userName = userName;
        return this;
    }

    public UserAuthentication build() {
        return new UserAuthentication(identity, userId, userListId, userName);
    }
}
