/*
 * Entry point to the auth manager's services: state writing and reading, token issuing and
 * checking, confirmation, the client registry and the public key.
 */
package com.e1c.g5rt.server.authmanager.system;

import com.e1c.g5rt.utils.crypto.G5PublicKey;

public interface AuthManagerSystem {

    StateSerializer getStateSerializer();

    OidcAuthorizationService getOidcAuthorizationService();

    ConfirmationFacade getConfirmationFacade();

    RegisteredClientStore getClientRegistry();

    G5PublicKey getPublicKey();
}
