/*
 * Serves the current browser's OAuth2 user info as JSON at /user, looking up the authorization
 * through the cookie handled by AuthorizationManager.
 */
package by.torretra.security.springclient.api;

import by.torretra.security.springclient.AuthorizationManager;
import by.torretra.security.springclient.model.Oauth2Authorization;
import by.torretra.security.springclient.model.UserInfo;

import javax.servlet.http.HttpServletRequest;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class Oauth2UserController {

    @GetMapping(value = {"/user"}, produces = "application/json")
    public ResponseEntity<UserInfo> receiveCurrentUser(HttpServletRequest request) {
        Oauth2Authorization authorization = AuthorizationManager.getAuthorization(request);
        // A missing cookie, an unknown id and an invalidated one all give 204 No Content rather
        // than an error status.
        if (authorization == null) {
            return ResponseEntity.noContent().build();
        }

        return ResponseEntity.ok(authorization.getUserInfo());
    }

}
