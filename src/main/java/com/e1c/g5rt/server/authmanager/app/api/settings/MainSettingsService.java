/*
 * Holds the service id and the RSA key pair that sign and verify tokens. Construction creates a
 * fresh 2048-bit pair and a random id, so each instance signs differently until settings are
 * imported. The volatile field is replaced whole, so readers see the id and both keys from one
 * settings object.
 */
package com.e1c.g5rt.server.authmanager.app.api.settings;

import com.e1c.g5rt.server.authmanager.domain.settings.MainSettings;
import com.e1c.g5rt.utils.crypto.G5PublicKey;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import org.springframework.stereotype.Component;

@Component
public class MainSettingsService {

    private volatile MainSettings mainSettings;

    MainSettingsService() throws NoSuchAlgorithmException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keyPair = generator.generateKeyPair();
        mainSettings = new MainSettings(UUID.randomUUID().toString(), new G5PublicKey(keyPair.getPublic()), keyPair.getPrivate());
    }

    public MainSettings getMainSettings() {
        return mainSettings;
    }

    public void setMainSettings(MainSettings mainSettings) {
        this.mainSettings = mainSettings;
    }
}
