/*
 * Adapts the client application service to the registered client store, copying each returned
 * application's client ID and secret into a RegisteredClientApplication. Removal checks the ID
 * before passing it on.
 */
package com.e1c.g5rt.server.authmanager.system.internal;

import com.e1c.g5rt.server.authmanager.app.api.client.ClientApplicationService;
import com.e1c.g5rt.server.authmanager.domain.client.ClientApplication;
import com.e1c.g5rt.server.authmanager.system.RegisteredClientApplication;
import com.e1c.g5rt.server.authmanager.system.RegisteredClientStore;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.threeten.bp.Duration;

@Component("AuthManager.Facade.AuthenticationManagerClientApplicationFacade")
final class ClientApplicationFacade implements RegisteredClientStore {

    @Autowired
    private ClientApplicationService clientApplicationService;

    @Override
    public RegisteredClientApplication getDefaultClient() {
        ClientApplication ca = clientApplicationService.getDefaultClient();

        // Only the ID and secret are carried over; any other properties of the application are not
        // exposed.
        return new RegisteredClientApplication(ca.getClientId(), ca.getClientSecret());
    }

    @Override
    public RegisteredClientApplication createClient(Duration lifetime) {
        // The lifetime is passed through unchanged.
        ClientApplication ca = clientApplicationService.createClient(lifetime);
        return new RegisteredClientApplication(ca.getClientId(), ca.getClientSecret());
    }

    @Override
    public void removeClient(String clientId) {
        // isBlank also rejects whitespace-only IDs, so "", " " and null never reach the service.
        if (clientId == null || clientId.isBlank())
            throw new IllegalArgumentException("clientId must be neither null nor empty.");

        clientApplicationService.removeClient(clientId);
    }

}
