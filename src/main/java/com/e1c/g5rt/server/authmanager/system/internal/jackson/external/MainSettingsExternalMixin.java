/*
 * Mixin mapping main settings to the keys "service-id", "public-key" and "private-key", so the
 * exported JSON includes the private key.
 */
package com.e1c.g5rt.server.authmanager.system.internal.jackson.external;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public final class MainSettingsExternalMixin {
    @JsonCreator
    public MainSettingsExternalMixin(
            @JsonProperty("service-id") String serviceId,
            @JsonProperty("public-key") String publicKey,
            @JsonProperty("private-key") String privateKey
    ) {

    }

    @JsonProperty("service-id")
    private String serviceId;

    @JsonProperty("public-key")
    private String publicKey;

    @JsonProperty("private-key")
    private String privateKey;
}
