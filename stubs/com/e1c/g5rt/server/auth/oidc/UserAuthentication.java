/* Stand-in for the outside OIDC UserAuthentication. */
package com.e1c.g5rt.server.auth.oidc;

import com.e1c.g5rt.appengine.core.variant.shared.identity.Identity;

import java.util.UUID;

public record UserAuthentication(Identity identity, UUID userId, UUID userListId, String userName) {
}
