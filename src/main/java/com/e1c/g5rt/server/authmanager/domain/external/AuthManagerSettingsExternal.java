/*
 * Export form of all settings as SettingsManager builds and reads it: the main settings and the
 * configured clients' hash records.
 */
package com.e1c.g5rt.server.authmanager.domain.external;

import com.e1c.g5rt.server.authmanager.domain.client.ClientApplicationExternal;
import com.e1c.g5rt.server.authmanager.domain.settings.MainSettingsExternal;

import java.util.List;

public record AuthManagerSettingsExternal(MainSettingsExternal main, List<ClientApplicationExternal> clientApplications) {
}
