/*
 * Builds and checks self-contained signed tokens from an AuthenticationContext. A caller creates a
 * context, fills it through authenticate or directly, and then calls createTokenResponse. That
 * method serializes the context with an expiry and signs it with the current private key from
 * MainSettingsService. isTokenValid verifies against the current public key and checks the expiry,
 * so after new main settings are set, tokens signed with the old key fail.
 */
package com.e1c.g5rt.server.authmanager.app.api.authentication;

import com.e1c.g5rt.server.auth.oidc.TokenResponse;
import com.e1c.g5rt.server.auth.oidc.UserAuthentication;
import com.e1c.g5rt.server.authmanager.app.api.client.ClientApplicationInfo;
import com.e1c.g5rt.server.authmanager.app.api.client.LoginFailedException;
import com.e1c.g5rt.server.authmanager.app.api.settings.MainSettingsService;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.security.GeneralSecurityException;
import java.security.Signature;
import java.time.Instant;
import java.util.Base64;
import java.util.function.Supplier;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AuthenticationManager {

    private static final String SIGNATURE_ALGORITHM = "SHA256withRSA";
    private static final long TOKEN_LIFETIME_SECONDS = 3600;

    private final ObjectMapper objectMapper = new ObjectMapper();

    @Autowired
    private MainSettingsService mainSettingsService;

    public AuthenticationContext createContext(ClientApplicationInfo clientApplication) {
        return new AuthenticationContext(clientApplication);
    }

    /**
     * Stores the user returned by the attempt. A LoginFailedException whose cause is a lockout or
     * a throttle is unwrapped, so callers see that exception itself; any other login failure is
     * rethrown unchanged.
     */
    public void authenticate(AuthenticationContext ctx, Supplier<UserAuthentication> attempt) {
        try {
            ctx.userAuthentication = attempt.get();
        } catch (LoginFailedException e) {
            if (e.getCause() instanceof LockoutException || e.getCause() instanceof ThrottleException) {
                throw (RuntimeException) e.getCause();
            }
            throw e;
        }
    }

    public TokenResponse createTokenResponse(AuthenticationContext ctx) {
        try {
            // The body is the context's fields as JSON plus expires in epoch seconds. For example,
            // a token issued at second 1000 gets expires 4600. These same bytes are signed and
            // sent.
            ObjectNode content = objectMapper.valueToTree(ctx);
            byte[] json = objectMapper.writeValueAsBytes(content.put("expires", Instant.now().getEpochSecond() + TOKEN_LIFETIME_SECONDS));
            Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
            signature.initSign(mainSettingsService.getMainSettings().privateKey());
            signature.update(json);
            Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
            // The token format is base64url(json) "." base64url(signature), both unpadded, so the
            // only dot separates the two parts.
            return new TokenResponse(encoder.encodeToString(json) + "." + encoder.encodeToString(signature.sign()));
        } catch (GeneralSecurityException | JsonProcessingException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean isTokenValid(String token) {
        try {
            // Any malformed input ends as false through the catch. This covers a token without a
            // dot (parts[1] is missing), bad Base64, a body with no expires, and a failed
            // signature.
            String[] parts = token.split("\\.");
            byte[] json = Base64.getUrlDecoder().decode(parts[0]);
            Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
            signature.initVerify(mainSettingsService.getMainSettings().publicKey().publicKey());
            signature.update(json);
            return signature.verify(Base64.getUrlDecoder().decode(parts[1]))
                    && objectMapper.readTree(json).get("expires").asLong() > Instant.now().getEpochSecond();
        } catch (Exception e) {
            return false;
        }
    }
}
