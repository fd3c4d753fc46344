/*
 * Converts the service id, RSA key pair and configured client records between the live services
 * and AuthManagerSettingsExternal, which holds the keys as Base64 strings. exportSettings reads
 * MainSettingsService and ClientApplicationService. importSettings rebuilds the keys, stores the
 * main settings, and then replaces the configured clients.
 */
package com.e1c.g5rt.server.authmanager.app;

import com.e1c.g5rt.server.authmanager.app.api.client.ClientApplicationService;
import com.e1c.g5rt.server.authmanager.app.api.settings.MainSettingsService;
import com.e1c.g5rt.server.authmanager.domain.external.AuthManagerSettingsExternal;
import com.e1c.g5rt.server.authmanager.domain.settings.MainSettings;
import com.e1c.g5rt.server.authmanager.domain.settings.MainSettingsExternal;
import com.e1c.g5rt.utils.crypto.G5PublicKey;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SettingsManager {

    @Autowired
    private MainSettingsService mainSettingsService;

    @Autowired
    private ClientApplicationService clientApplicationService;

    /**
     * The public key is written as its X.509 encoding and the private key as its getEncoded bytes,
     * both in padded standard Base64. Only the clients that getConfiguredClients selects are
     * included.
     */
    public AuthManagerSettingsExternal exportSettings() {
        MainSettings main = mainSettingsService.getMainSettings();
        Base64.Encoder encoder = Base64.getEncoder();
        return new AuthManagerSettingsExternal(
                new MainSettingsExternal(main.serviceId(),
                        encoder.encodeToString(main.publicKey().publicKey().getEncoded()),
                        encoder.encodeToString(main.privateKey().getEncoded())),
                clientApplicationService.getConfiguredClients());
    }

    public void importSettings(AuthManagerSettingsExternal settings) {
        MainSettingsExternal main = settings.main();
        Base64.Decoder decoder = Base64.getDecoder();
        try {
            // Keys are always rebuilt as RSA. Both keys are built before setMainSettings runs, so
            // a key that fails to parse leaves the old main settings and clients untouched.
            // Invalid Base64 throws IllegalArgumentException straight from the decoder, not
            // through the catch.
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            mainSettingsService.setMainSettings(new MainSettings(main.serviceId(),
                    new G5PublicKey(keyFactory.generatePublic(new X509EncodedKeySpec(decoder.decode(main.publicKey())))),
                    keyFactory.generatePrivate(new PKCS8EncodedKeySpec(decoder.decode(main.privateKey())))));
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
        clientApplicationService.setConfiguredClients(settings.clientApplications());
    }
}
