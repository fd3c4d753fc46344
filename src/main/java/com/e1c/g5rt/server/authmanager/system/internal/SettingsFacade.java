/*
 * Serializes the authentication manager's settings as JSON to and from caller-supplied streams.
 * Writing exports the current settings and emits indented JSON; reading parses the whole stream
 * into the external settings form and only then imports it. One mapper, built in the constructor
 * with the module that maps the external settings classes to JSON keys, serves both directions,
 * and I/O errors are rethrown unchecked.
 */
package com.e1c.g5rt.server.authmanager.system.internal;

import com.e1c.g5rt.server.authmanager.app.SettingsManager;
import com.e1c.g5rt.server.authmanager.domain.external.AuthManagerSettingsExternal;
import com.e1c.g5rt.server.authmanager.system.StateSerializer;
import com.e1c.g5rt.server.authmanager.system.internal.jackson.AuthManagerJsonModule;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("AuthManager.Facade.AuthenticationManagerSettingsFacade")
final class SettingsFacade implements StateSerializer {

    /**
     * Configured once in the constructor and shared by both read and write.
     */
    private final SettingsManager settingsProvider;
    private final ObjectMapper objectMapper;

    @Autowired
    SettingsFacade(SettingsManager settingsProvider) {
        this.settingsProvider = settingsProvider;
        // streams are owned by the caller, so the mapper must not close them
        this.objectMapper = new ObjectMapper()
                .configure(SerializationFeature.INDENT_OUTPUT, true)
                .configure(JsonParser.Feature.AUTO_CLOSE_SOURCE, false)
                .configure(JsonGenerator.Feature.AUTO_CLOSE_TARGET, false)
                .registerModule(new AuthManagerJsonModule());
    }

    @Override
    public void writeTo(OutputStream outputStream) {
        try {
            objectMapper.writeValue(outputStream, settingsProvider.exportSettings());
        } catch (IOException e) {
            // Rethrown unchecked with the original as the cause.
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void readFrom(InputStream inputStream) {
        try {
            // Import happens only after the full document parsed, so malformed input leaves the
            // current settings untouched.
            AuthManagerSettingsExternal external = objectMapper.readValue(inputStream, AuthManagerSettingsExternal.class);
            settingsProvider.importSettings(external);
        } catch (IOException e) {
            // Parse and read failures surface as UncheckedIOException with the original cause.
            throw new UncheckedIOException(e);
        }
    }

}
