/*
 * Main settings with both keys as standard Base64 strings.
 */
package com.e1c.g5rt.server.authmanager.domain.settings;

public record MainSettingsExternal(String serviceId, String publicKey, String privateKey) {
}
