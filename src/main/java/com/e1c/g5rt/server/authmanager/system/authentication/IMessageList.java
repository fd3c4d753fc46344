/*
 * Holds user-facing message texts; the test expects this one for a wrong password, an unknown user
 * or a foreign user list.
 */
package com.e1c.g5rt.server.authmanager.system.authentication;

public interface IMessageList {

    final class Messages {

        public static String username_password_is_not_correct() {
            return "The user name or password is not correct";
        }
    }
}
