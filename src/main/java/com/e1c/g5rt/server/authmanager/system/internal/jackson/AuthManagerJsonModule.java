/*
 * Jackson module that attaches mixin annotations to the three external settings classes, so their
 * JSON keys and constructors are defined here without annotating the domain classes.
 * SettingsFacade registers it on its mapper.
 */
package com.e1c.g5rt.server.authmanager.system.internal.jackson;

import com.e1c.g5rt.server.authmanager.domain.client.ClientApplicationExternal;
import com.e1c.g5rt.server.authmanager.domain.external.AuthManagerSettingsExternal;
import com.e1c.g5rt.server.authmanager.domain.settings.MainSettingsExternal;
import com.e1c.g5rt.server.authmanager.system.internal.jackson.external.AuthManagerSettingsExternalMixin;
import com.e1c.g5rt.server.authmanager.system.internal.jackson.external.ClientApplicationExternalMixin;
import com.e1c.g5rt.server.authmanager.system.internal.jackson.external.MainSettingsExternalMixin;
import com.fasterxml.jackson.databind.module.SimpleModule;

public final class AuthManagerJsonModule extends SimpleModule {
    public AuthManagerJsonModule() {
        super("AuthMangerSystemJsonModule");
        // Each mixin's constructor and fields must match the target class's constructor parameters
        // and field names, or the annotations do not apply.
        setMixInAnnotation(AuthManagerSettingsExternal.class, AuthManagerSettingsExternalMixin.class);
        setMixInAnnotation(ClientApplicationExternal.class, ClientApplicationExternalMixin.class);
        setMixInAnnotation(MainSettingsExternal.class, MainSettingsExternalMixin.class);
    }
}
