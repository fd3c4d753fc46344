package com.e1c.g5rt.server.authmanager.system.customization;

import com.e1c.annotations.Nonnull;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * An object that presents authentication token.
 */
public final class AuthToken {

    /**
     * Jackson builds this through the annotated constructor, reading the value from the "token"
     * key.
     */
    private final String token;

    /**
     * Creates new {@code AuthToken} instance.
     *
     * @param token authentication token
     */
    @JsonCreator
    public AuthToken(@JsonProperty("token") String token) {
        this.token = token;
    }

    /**
     * Returns authentication token.
     *
     * @return authentication token
     */
    @Nonnull
    public String getToken() {
        // Without its own annotation, the getter still serializes under the bean name "token",
        // matching the constructor key.
        return token;
    }
}
