/* Stand-in for the outside user manager: users kept in memory. */
package com.e1c.g5rt.usermanager.api;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class InMemoryUserManager implements IUserManagerFacade {

    private final List<IUser> users = new CopyOnWriteArrayList<>();

    public InMemoryUserManager addUser(String login, String password, UUID userListId) {
        users.add(new User(UUID.randomUUID(), login, login, password, userListId));
        return this;
    }

    @Override
    public IUserLocator userLocator() {
        return (login, userListIds) -> users.stream()
                .filter(u -> u.localAccount().login().equals(login) && userListIds.contains(u.userList().id()))
                .findFirst();
    }

    private record User(UUID id, String name, String login, String password, UUID userListId)
            implements IUser, IUser.ILocalAccount {

        @Override
        public ILocalAccount localAccount() {
            return this;
        }

        @Override
        public IUserList userList() {
            return () -> userListId;
        }

        @Override
        public boolean checkPassword(String password) {
            return this.password.equals(password);
        }
    }
}
