/*
 * Single entry point that hands out the injected state serializer, OIDC authorization service,
 * confirmation facade and client registry, each returned as the same injected bean on every call.
 * The public key is not stored here; it is read from the main settings service on each request.
 */
package com.e1c.g5rt.server.authmanager.system.internal;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.server.authmanager.app.api.settings.MainSettingsService;
import com.e1c.g5rt.server.authmanager.system.AuthManagerSystem;
import com.e1c.g5rt.server.authmanager.system.ConfirmationFacade;
import com.e1c.g5rt.server.authmanager.system.OidcAuthorizationService;
import com.e1c.g5rt.server.authmanager.system.RegisteredClientStore;
import com.e1c.g5rt.server.authmanager.system.StateSerializer;
import com.e1c.g5rt.utils.crypto.G5PublicKey;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("AuthManager.Facade.AuthenticationManagerSystemFacade")
final class SystemFacade implements AuthManagerSystem {

    /**
     * Each collaborator is injected by interface type and returned as is by the matching getter.
     */
    @Autowired
    private StateSerializer settingsFacade;

    @Autowired
    private OidcAuthorizationService authenticationFacade;

    @Autowired
    private RegisteredClientStore clientApplicationFacade;

    @Autowired
    private ConfirmationFacade interactionFacade;

    @Autowired
    private MainSettingsService settingsService;


    @Override
    public StateSerializer getStateSerializer() {
        return settingsFacade;
    }

    @Override
    public OidcAuthorizationService getOidcAuthorizationService() {
        return authenticationFacade;
    }

    @Override
    public ConfirmationFacade getConfirmationFacade() {
        return interactionFacade;
    }

    @Override
    public RegisteredClientStore getClientRegistry() {
        return clientApplicationFacade;
    }

    @Override
    public @Nonnull G5PublicKey getPublicKey() {
        // Looked up on every call rather than cached, so the result follows whatever main settings
        // the service currently returns.
        return settingsService.getMainSettings().publicKey();
    }

}
