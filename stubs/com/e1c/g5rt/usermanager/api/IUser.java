/* Stand-in for the outside user manager API. */
package com.e1c.g5rt.usermanager.api;

import java.util.UUID;

public interface IUser {

    UUID id();

    String name();

    ILocalAccount localAccount();

    IUserList userList();

    interface ILocalAccount {
        String login();

        boolean checkPassword(String password);
    }

    interface IUserList {
        UUID id();
    }
}
