/* Stand-in for the outside OIDC TokenResponse. */
package com.e1c.g5rt.server.auth.oidc;

public record TokenResponse(String accessToken) {
}
