/* Stand-in for the outside user manager API. */
package com.e1c.g5rt.usermanager.api;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

public interface IUserManagerFacade {

    IUserLocator userLocator();

    interface IUserLocator {
        Optional<IUser> findByLogin(String login, List<UUID> userListIds);
    }
}
