/*
 * Marker type with no methods, implemented by InteractionFacade.
 */
package com.e1c.g5rt.server.authmanager.system;

public interface ConfirmationFacade {
}
