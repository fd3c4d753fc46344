/*
 * Returns the default client, creates clients with a lifetime, and removes clients by id.
 */
package com.e1c.g5rt.server.authmanager.system;

import org.threeten.bp.Duration;

public interface RegisteredClientStore {

    RegisteredClientApplication getDefaultClient();

    RegisteredClientApplication createClient(Duration lifetime);

    void removeClient(String clientId);
}
