/*
 * Spring bean with an explicit name that implements ConfirmationFacade with no behavior of its
 * own.
 */
package com.e1c.g5rt.server.authmanager.system.internal;

import com.e1c.g5rt.server.authmanager.system.ConfirmationFacade;

import org.springframework.stereotype.Component;

@Component("AuthManager.Facade.AuthenticationManagerInteractionFacade")
final class InteractionFacade implements ConfirmationFacade {
}
