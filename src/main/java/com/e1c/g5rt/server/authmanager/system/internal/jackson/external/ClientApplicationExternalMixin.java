/*
 * Mixin mapping a client application to hyphenated keys for its ID, hashing algorithm, salt and
 * secret hash. With no ignoreUnknown here, the mapper's default settings make an unrecognized key
 * in a client entry fail the read.
 */
package com.e1c.g5rt.server.authmanager.system.internal.jackson.external;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public final class ClientApplicationExternalMixin {
    @JsonCreator
    public ClientApplicationExternalMixin(
            @JsonProperty("client-id") String clientId,
            @JsonProperty("hash-alg") String hashingAlgorithm,
            @JsonProperty("salt") String salt,
            @JsonProperty("secret-hash") String secretHash
    ) {

    }

    @JsonProperty("client-id")
    private String clientId;

    @JsonProperty("hash-alg")
    private String hashingAlgorithm;

    @JsonProperty("salt")
    private String salt;

    @JsonProperty("secret-hash")
    private String secretHash;
}
