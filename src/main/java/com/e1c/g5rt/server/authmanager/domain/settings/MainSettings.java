/*
 * Service id together with the RSA key pair that signs and verifies tokens.
 */
package com.e1c.g5rt.server.authmanager.domain.settings;

import com.e1c.g5rt.utils.crypto.G5PublicKey;

import java.security.PrivateKey;

public record MainSettings(String serviceId, G5PublicKey publicKey, PrivateKey privateKey) {
}
