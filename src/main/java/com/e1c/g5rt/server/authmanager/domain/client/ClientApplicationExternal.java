/*
 * Stored client record: id, digest name, Base64 salt and Base64 salted secret hash.
 */
package com.e1c.g5rt.server.authmanager.domain.client;

public record ClientApplicationExternal(String clientId, String hashingAlgorithm, String salt, String secretHash) {
}
