/*
 * Client id paired with its plain secret, which the caller later presents for tokens.
 */
package com.e1c.g5rt.server.authmanager.system;

public record RegisteredClientApplication(String clientId, String clientSecret) {
}
