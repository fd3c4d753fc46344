/* Stand-in for the outside OIDC TokenRequest: a client-credentials request. */
package com.e1c.g5rt.server.auth.oidc;

public record TokenRequest(String clientId, String clientSecret) {
}
