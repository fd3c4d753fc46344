/*
 * Keeps the client applications in memory, keyed by client id, and checks secrets against salted
 * hash records. Clients made by createClient keep their plain secret and may expire.
 * setConfiguredClients replaces exactly the secretless ones, and getConfiguredClients exports
 * exactly those. Every public method synchronizes on the service.
 */
package com.e1c.g5rt.server.authmanager.app.api.client;

import com.e1c.g5rt.server.authmanager.domain.client.ClientApplication;
import com.e1c.g5rt.server.authmanager.domain.client.ClientApplicationExternal;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.springframework.stereotype.Component;
import org.threeten.bp.Duration;
import org.threeten.bp.Instant;

@Component
public class ClientApplicationService {

    private static final String HASHING_ALGORITHM = "SHA-256";

    private final SecureRandom random = new SecureRandom();
    // a client read from a state (a configured one) has no plain secret
    private final Map<String, ClientApplication> clients = new HashMap<>();
    private ClientApplication defaultClient;

    /**
     * The cached default is recreated when none exists yet or when its id has left the map, for
     * example after removeClient. It is made with no lifetime, so it never expires.
     */
    public synchronized ClientApplication getDefaultClient() {
        if (defaultClient == null || !clients.containsKey(defaultClient.getClientId())) {
            defaultClient = createClient(null);
        }
        return defaultClient;
    }

    public synchronized ClientApplication createClient(Duration lifetime) {
        // The secret is 32 random bytes as unpadded base64url (43 characters). The salt is 16
        // bytes as padded standard Base64 (24 characters).
        String secret = randomBase64(Base64.getUrlEncoder().withoutPadding(), 32);
        String salt = randomBase64(Base64.getEncoder(), 16);
        ClientApplicationExternal hashedSecret = new ClientApplicationExternal(
                UUID.randomUUID().toString(), HASHING_ALGORITHM, salt, hash(HASHING_ALGORITHM, salt, secret));
        // A null lifetime gives a null expiry, so the client never expires.
        ClientApplication client = new ClientApplication(hashedSecret, secret, lifetime == null ? null : Instant.now().plus(lifetime));
        clients.put(client.getClientId(), client);
        return client;
    }

    public synchronized void removeClient(String clientId) {
        clients.remove(clientId);
    }

    public synchronized boolean isValidClient(String clientId, String clientSecret) {
        ClientApplication client = clients.get(clientId);
        // Expired clients stay in the map but fail every check.
        if (client == null || client.isExpired()) {
            return false;
        }
        ClientApplicationExternal hashedSecret = client.getHashedSecret();
        // The record's own digest name and salt are used, so an imported record with another
        // algorithm works if the platform provides it. An unknown name surfaces as
        // IllegalStateException.
        return hash(hashedSecret.hashingAlgorithm(), hashedSecret.salt(), clientSecret).equals(hashedSecret.secretHash());
    }

    public synchronized List<ClientApplicationExternal> getConfiguredClients() {
        return clients.values().stream().filter(c -> c.getClientSecret() == null).map(ClientApplication::getHashedSecret).toList();
    }

    public synchronized void setConfiguredClients(List<ClientApplicationExternal> configuredClients) {
        // Clients made at runtime, including the default, survive an import. A later entry with a
        // duplicate id overwrites an earlier one.
        clients.values().removeIf(c -> c.getClientSecret() == null);
        configuredClients.forEach(c -> clients.put(c.clientId(), new ClientApplication(c, null, null)));
    }

    private String randomBase64(Base64.Encoder encoder, int length) {
        byte[] bytes = new byte[length];
        random.nextBytes(bytes);
        return encoder.encodeToString(bytes);
    }

    private static String hash(String algorithm, String salt, String secret) {
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            digest.update(Base64.getDecoder().decode(salt));
            return Base64.getEncoder().encodeToString(digest.digest(secret.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
