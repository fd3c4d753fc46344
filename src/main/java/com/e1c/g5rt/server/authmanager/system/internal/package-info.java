/**
 * Puts ParametersAreNonnullByDefault on the whole package.
 */
@ParametersAreNonnullByDefault
package com.e1c.g5rt.server.authmanager.system.internal;

import com.e1c.annotations.ParametersAreNonnullByDefault;
