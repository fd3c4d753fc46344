/* Stand-in for the server that hosts the auth manager: starts its Spring context with a user manager. */
package com.e1c.g5rt.server;

import com.e1c.g5rt.server.authmanager.app.api.client.ClientApplicationInfo;
import com.e1c.g5rt.server.authmanager.system.AuthManagerSystem;
import com.e1c.g5rt.server.authmanager.system.OidcAuthorizationService;
import com.e1c.g5rt.usermanager.api.IUserManagerFacade;
import com.e1c.g5rt.usermanager.api.InMemoryUserManager;

import java.util.List;
import java.util.UUID;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public final class AuthManagerHost {

    public static AnnotationConfigApplicationContext start(IUserManagerFacade users) {
        AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();
        context.registerBean(IUserManagerFacade.class, () -> users);
        context.scan("com.e1c.g5rt.server.authmanager");
        context.refresh();
        return context;
    }

    public static void main(String[] args) {
        UUID userListId = UUID.randomUUID();
        try (AnnotationConfigApplicationContext context = start(new InMemoryUserManager().addUser("alice", "secret", userListId))) {
            AuthManagerSystem system = context.getBean(AuthManagerSystem.class);
            OidcAuthorizationService service = system.getOidcAuthorizationService();
            ClientApplicationInfo client = new ClientApplicationInfo(system.getClientRegistry().getDefaultClient().clientId());
            String token = service.createAuthorization(client, List.of(userListId), args[0], args[1]).accessToken();
            System.out.println(token);
            System.out.println(service.isValid(token));
        } catch (RuntimeException e) {
            System.out.println(e.getMessage());
        }
    }
}
