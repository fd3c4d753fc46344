package com.e1c.g5rt.server.authmanager.system.customization;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * An object describing an allowed authentication.
 */
public final class AllowedAuthentication {

    /**
     * Values are stored exactly as passed; nothing here validates or copies them.
     */
    private final String serviceType;
    private final String serviceId;
    /**
     * Boxed Boolean, so the stored value may be null even though the getter is marked non-null.
     */
    private final Boolean secondFactorRequired;

    /**
     * Creates new {@code AllowedAuthentication} instance.
     *
     * @param serviceType    allowed authentication service type
     * @param serviceId      allowed authentication service ID
     * @param secondFactorRequired flag indicating whether authentication can only be used with two-factor authentication
     */
    public AllowedAuthentication(String serviceType, String serviceId, Boolean secondFactorRequired) {
        this.serviceType = serviceType;
        this.serviceId = serviceId;
        this.secondFactorRequired = secondFactorRequired;
    }

    /**
     * Returns allowed authentication service type.
     *
     * @return allowed authentication service type
     */
    @Nonnull
    @JsonProperty("service-type")
    public String getServiceType() {
        // Serialized under the key "service-type" rather than the Java property name.
        return serviceType;
    }

    /**
     * Returns allowed authentication service ID.
     *
     * @return allowed authentication service ID
     */
    @Nullable
    @JsonProperty("service-id")
    public String getServiceId() {
        // This is the only value marked nullable, so the "service-id" key may be written as null.
        return serviceId;
    }

    /**
     * Returns flag indicating whether authentication
     * can only be used with two-factor authentication.
     * @return flag indicating whether authentication
     *         can only be used with two-factor authentication
     */
    @Nonnull
    @JsonProperty("second-factor-required")
    public Boolean getSecondFactorRequired() {
        return secondFactorRequired;
    }
}
