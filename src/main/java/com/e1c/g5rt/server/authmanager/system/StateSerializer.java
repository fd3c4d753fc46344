/*
 * Writes the auth manager state to a stream and replaces it from one; the test uses JSON for this.
 */
package com.e1c.g5rt.server.authmanager.system;

import java.io.InputStream;
import java.io.OutputStream;

public interface StateSerializer {

    void writeTo(OutputStream outputStream);

    void readFrom(InputStream inputStream);
}
