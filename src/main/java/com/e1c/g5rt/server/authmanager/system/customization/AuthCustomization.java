package com.e1c.g5rt.server.authmanager.system.customization;

import com.e1c.annotations.Nonnull;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.UUID;

/**
 * An object describing allowed authentications, user lists and default user list.
 */
public final class AuthCustomization {

    /**
     * The lists are kept as passed, so later changes the caller makes to them show through the
     * getters.
     */
    private final List<UUID> userListIds;
    private final UUID defaultUserListId;
    private final List<AllowedAuthentication> allowedAuthentications;

    /**
     * Creates new {@code AuthCustomization} instance.
     *
     * @param userListIds            user list ids
     * @param defaultUserListId      default user list id
     * @param allowedAuthentications allowed authentications
     */
    public AuthCustomization(List<UUID> userListIds,
                             UUID defaultUserListId,
                             List<AllowedAuthentication> allowedAuthentications) {
        // No defensive copy is made of either list.
        this.userListIds = userListIds;
        this.defaultUserListId = defaultUserListId;
        this.allowedAuthentications = allowedAuthentications;
    }

    /**
     * Returns user list ids.
     *
     * @return user list ids
     */
    @Nonnull
    @JsonProperty("user-list-ids")
    public List<UUID> getUserListIds() {
        return userListIds;
    }

    /**
     * Returns default user list id.
     *
     * @return default user list id
     */
    @Nonnull
    @JsonProperty("default-user-list-id")
    public UUID getDefaultUserListId() {
        // Written as "default-user-list-id"; nothing here checks that this id also appears in
        // userListIds.
        return defaultUserListId;
    }

    /**
     * Returns allowed authentications.
     *
     * @return allowed authentications
     */
    @Nonnull
    @JsonProperty("allowed-authentications")
    public List<AllowedAuthentication> getAllowedAuthentications() {
        return allowedAuthentications;
    }
}
