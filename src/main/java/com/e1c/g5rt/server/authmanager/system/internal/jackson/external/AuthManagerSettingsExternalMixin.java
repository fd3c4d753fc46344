/*
 * Mixin giving the top-level settings document its JSON shape: a "main" object and a "client-apps"
 * list, read through the annotated constructor and written from the fields.
 */
package com.e1c.g5rt.server.authmanager.system.internal.jackson.external;

import com.e1c.g5rt.server.authmanager.domain.client.ClientApplicationExternal;
import com.e1c.g5rt.server.authmanager.domain.settings.MainSettingsExternal;
import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Unknown top-level keys are skipped instead of failing the import.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public final class AuthManagerSettingsExternalMixin {
    /**
     * The empty body is intended: only the annotations are used, and Jackson calls the target
     * class's matching constructor. The alias also accepts "clientApplications" when reading.
     */
    @JsonCreator
    public AuthManagerSettingsExternalMixin(
            @JsonProperty("main") MainSettingsExternal main,
            @JsonProperty("client-apps") @JsonAlias("clientApplications") List<ClientApplicationExternal> clientApplications
    ) {
    }

    /**
     * On output the fields are written under these keys, so the alias never appears in exported
     * JSON.
     */
    @JsonProperty("main")
    private MainSettingsExternal main;

    @JsonProperty("client-apps")
    private List<ClientApplicationExternal> clientApplications;
}
