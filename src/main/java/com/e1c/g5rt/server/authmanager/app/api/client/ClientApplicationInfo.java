/*
 * Identifies by client id the client application an authentication or token is for.
 */
package com.e1c.g5rt.server.authmanager.app.api.client;

public record ClientApplicationInfo(String clientId) {
}
