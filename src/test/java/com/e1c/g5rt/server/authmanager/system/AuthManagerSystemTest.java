/*
 * Drives the auth manager through AuthManagerSystem, using a fresh Spring context per test with
 * one in-memory user, alice, who has password secret and one user list. The tests cover user and
 * client tokens, throttling and lockout, the client registry, scoped tokens and JSON state import
 * and export. Some tests sleep past the one-second throttle or a client's lifetime, so they take
 * seconds.
 */
package com.e1c.g5rt.server.authmanager.system;

import com.e1c.g5rt.server.AuthManagerHost;
import com.e1c.g5rt.server.auth.oidc.TokenRequest;
import com.e1c.g5rt.server.auth.oidc.TokenResponse;
import com.e1c.g5rt.server.authmanager.app.api.client.ClientApplicationInfo;
import com.e1c.g5rt.server.authmanager.app.api.client.LoginFailedException;
import com.e1c.g5rt.server.authmanager.system.authentication.AuthenticationException;
import com.e1c.g5rt.server.authmanager.system.authentication.AuthenticationFailureException;
import com.e1c.g5rt.server.authmanager.system.authentication.IMessageList;
import com.e1c.g5rt.server.authmanager.system.customization.AllowedAuthentication;
import com.e1c.g5rt.server.authmanager.system.customization.AuthCustomization;
import com.e1c.g5rt.server.authmanager.system.customization.AuthToken;
import com.e1c.g5rt.usermanager.api.InMemoryUserManager;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.threeten.bp.Duration;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;

public class AuthManagerSystemTest {

    private static final ObjectMapper MAPPER = new ObjectMapper();
    /**
     * A fixed user list id for alice, so tests can request it by value.
     */
    private final UUID aliceList = new UUID(0, 1);
    private AnnotationConfigApplicationContext context;
    private AuthManagerSystem system;
    private OidcAuthorizationService auth;

    @Before
    public void start() {
        // Each test gets its own context, so failure counts, clients and keys do not carry over
        // between tests.
        context = AuthManagerHost.start(new InMemoryUserManager().addUser("alice", "secret", aliceList));
        system = context.getBean(AuthManagerSystem.class);
        auth = system.getOidcAuthorizationService();
    }

    @After
    public void stop() {
        context.close();
    }

    @Test
    public void customizationTypesAreJson() throws IOException {
        // Expects kebab-case JSON names. Single quotes are swapped for double quotes only to keep
        // the expected text readable.
        assertEquals(MAPPER.readTree(("{'user-list-ids':['" + aliceList + "'],'default-user-list-id':'" + aliceList + "','allowed-authentications':"
                + "[{'service-type':'oidc','service-id':'s1','second-factor-required':true}]}").replace('\'', '"')),
                MAPPER.valueToTree(new AuthCustomization(List.of(aliceList), aliceList, List.of(new AllowedAuthentication("oidc", "s1", true)))));
        assertEquals("t", MAPPER.readValue("{\"token\":\"t\"}", AuthToken.class).getToken());
    }

    @Test
    public void loginGivesTokenThatIsValidUnlessChanged() {
        String token = login("alice", "secret", aliceList).accessToken();
        assertTrue(auth.isValid(token));
        // Changing the token's first character must break it, and so must a string that is not a
        // token at all.
        assertFalse(auth.isValid("f" + token.substring(1)));
        assertFalse(auth.isValid("no token"));
    }

    @Test
    public void wrongLoginsAreNotCorrect() {
        // A wrong password, an unknown user and a user list alice is not in must all give the same
        // message.
        for (ThrowingRunnable attempt : List.<ThrowingRunnable>of(() -> login("alice", "wrong", aliceList),
                () -> login("bob", "secret", aliceList), () -> login("alice", "secret", UUID.randomUUID()))) {
            assertEquals(IMessageList.Messages.username_password_is_not_correct(), assertThrows(LoginFailedException.class, attempt).getMessage());
        }
    }

    @Test
    public void wrongPasswordsAreThrottledThenLockedOut() throws InterruptedException {
        ThrowingRunnable wrong = () -> login("alice", "wrong", aliceList);
        // The first wrong password is a plain failure. The immediate retry falls inside the
        // one-second throttle and must be exactly the base AuthenticationException with a positive
        // delay in ms.
        assertThrows(LoginFailedException.class, wrong);
        AuthenticationException throttled = assertThrows(AuthenticationException.class, wrong);
        assertEquals(AuthenticationException.class, throttled.getClass());
        assertTrue(throttled.getMessage().matches(".* [1-9]\\d* ms"));
        // Each 1.1 s sleep clears the throttle. The throttled retry was not counted, so these
        // attempts are failures two to four.
        for (int failure = 2; failure < 5; failure++) {
            Thread.sleep(1100);
            assertThrows(LoginFailedException.class, wrong);
        }
        Thread.sleep(1100);
        // The fifth failure locks alice for 15 * 60 = 900 s, after which even the right password
        // is refused.
        assertTrue(assertThrows(AuthenticationFailureException.class, wrong).getMessage().contains(" 900 s"));
        assertThrows(AuthenticationFailureException.class, () -> login("alice", "secret", aliceList));
    }

    @Test
    public void clientsGetTokensUntilRemovedOrExpired() throws InterruptedException {
        RegisteredClientStore registry = system.getClientRegistry();
        RegisteredClientApplication client = registry.getDefaultClient();
        // The default client is reused while registered and replaced once removed.
        assertEquals(client, registry.getDefaultClient());
        assertTrue(auth.isValid(token(client).accessToken()));
        assertThrows(LoginFailedException.class, () -> auth.createToken(new TokenRequest(client.clientId(), "wrong")));
        registry.removeClient(client.clientId());
        assertThrows(LoginFailedException.class, () -> token(client));
        assertNotEquals(client, registry.getDefaultClient());
        // An empty client id must be rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> registry.removeClient(""));
        // A five-minute client gets tokens at once. A client with a 1 ms lifetime is expired after
        // the 10 ms sleep.
        RegisteredClientApplication lasting = registry.createClient(Duration.ofMinutes(5));
        assertTrue(auth.isValid(token(lasting).accessToken()));
        RegisteredClientApplication expiring = registry.createClient(Duration.ofMillis(1));
        Thread.sleep(10);
        assertThrows(LoginFailedException.class, () -> token(expiring));
    }

    @Test
    public void scopedTokenHoldsUserLists() {
        RegisteredClientApplication client = system.getClientRegistry().getDefaultClient();
        List<UUID> userListIds = List.of(UUID.randomUUID(), UUID.randomUUID());
        String token = auth.createScopedToken(new TokenRequest(client.clientId(), client.clientSecret()), userListIds).accessToken();
        assertTrue(auth.isValid(token));
        // The token's first part is base64url JSON in which both user list ids appear side by
        // side, in order.
        assertTrue(new String(Base64.getUrlDecoder().decode(token.split("\\.")[0]), UTF_8).contains(userListIds.get(0) + "\",\"" + userListIds.get(1)));
    }

    @Test
    public void publicKeyIsTheWrittenOne() throws IOException {
        // The written main.public-key must be the standard Base64 of the public key's encoded
        // bytes.
        assertEquals(Base64.getEncoder().encodeToString(system.getPublicKey().publicKey().getEncoded()),
                write(system.getStateSerializer()).get("main").get("public-key").asText());
        assertNotNull(system.getConfirmationFacade());
    }

    @Test
    public void stateIsWrittenAndReadAsJson() throws IOException {
        StateSerializer state = system.getStateSerializer();
        // This runtime client has a plain secret, and the client-apps comparison below shows it is
        // not written.
        system.getClientRegistry().createClient(Duration.ofMinutes(5));
        String tokenBefore = login("alice", "secret", aliceList).accessToken();
        ObjectNode imported;
        // State from a fresh context carries a different key pair, so reading it replaces this
        // system's keys.
        try (AnnotationConfigApplicationContext other = AuthManagerHost.start(new InMemoryUserManager())) {
            imported = write(other.getBean(AuthManagerSystem.class).getStateSerializer());
        }
        imported.remove("client-apps");
        // An unknown field must be ignored, and clientApplications must be accepted in place of
        // client-apps. The hash entry is what secret s3cret must match below.
        imported.put("unknown", 1).putArray("clientApplications").addObject().put("client-id", "configured").put("hash-alg", "SHA-256")
                .put("salt", "c2FsdA==").put("secret-hash", "LQC3ZCNRdVCV6WiRLF5vbbso2O5yE9RpOHxOlkNt1Zz=");
        read(state, imported);
        // The earlier token no longer verifies against the imported key.
        assertFalse(auth.isValid(tokenBefore));
        TokenRequest configured = new TokenRequest("configured", "s3cret");
        assertTrue(auth.isValid(auth.createToken(configured).accessToken()));
        ObjectNode written = write(state);
        assertEquals(imported.get("main"), written.get("main"));
        assertEquals(imported.get("clientApplications"), written.get("client-apps"));
        // A third context reading the written state must end up with the same public key and must
        // accept the configured client.
        try (AnnotationConfigApplicationContext other = AuthManagerHost.start(new InMemoryUserManager())) {
            AuthManagerSystem reader = other.getBean(AuthManagerSystem.class);
            read(reader.getStateSerializer(), written);
            assertEquals(system.getPublicKey(), reader.getPublicKey());
            assertNotNull(reader.getOidcAuthorizationService().createToken(configured));
        }
        // Malformed JSON must surface as UncheckedIOException.
        assertThrows(UncheckedIOException.class, () -> state.readFrom(new ByteArrayInputStream("{".getBytes(UTF_8))));
    }

    /**
     * User logins are made for client id host with a single requested user list.
     */
    private TokenResponse login(String login, String password, UUID userListId) {
        return auth.createAuthorization(new ClientApplicationInfo("host"), List.of(userListId), login, password);
    }

    private TokenResponse token(RegisteredClientApplication client) {
        return auth.createToken(new TokenRequest(client.clientId(), client.clientSecret()));
    }

    private static ObjectNode write(StateSerializer state) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        state.writeTo(out);
        return (ObjectNode) MAPPER.readTree(out.toByteArray());
    }

    private static void read(StateSerializer state, ObjectNode json) {
        state.readFrom(new ByteArrayInputStream(json.toString().getBytes(UTF_8)));
    }
}
