/*
 * Keeps OAuth2 authorizations in a static, process-wide map keyed by random UUID strings and ties
 * each browser to its entry through the authorization_uuid cookie. A login flow calls save to get
 * an id, then addCookie to hand that id to the client. Later requests resolve it with
 * getAuthorization, and invalidate ends the session, drops the entry and logs the request out. The
 * map is shared by all threads, and entries leave it only through invalidate.
 */
package by.torretra.security.springclient;

import by.torretra.security.springclient.model.Oauth2Authorization;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.security.core.context.SecurityContextHolder;

public class AuthorizationManager implements Serializable {

    /**
     * ConcurrentHashMap lets getAuthorization read without taking the class lock that save and
     * invalidate hold.
     */
    private static final Map<String, Oauth2Authorization> authorizationStorage = new ConcurrentHashMap<>();

    /**
     * Rejects null up front, since ConcurrentHashMap cannot hold null values; each call stores
     * under a fresh random UUID, so saving the same authorization twice yields two ids.
     */
    public synchronized static UUID save(Oauth2Authorization authorization) {
        if (authorization == null) {
            throw new NullPointerException("Authorization is null");
        }

        UUID authorizationId = UUID.randomUUID();
        authorizationStorage.put(authorizationId.toString(), authorization);

        return authorizationId;
    }

    // AuthorizationManager reads the authorization id from this cookie only, never from the URL
    public static void addCookie(HttpServletRequest request, HttpServletResponse response, UUID authorizationId) {
        // No max age is set, so the cookie lasts for the browser session; a path at the context
        // root sends it to every endpoint of the application, and Secure follows the request
        // scheme.
        Cookie cookie = new Cookie("authorization_uuid", authorizationId.toString());
        cookie.setPath(request.getContextPath() + "/");
        cookie.setHttpOnly(true);
        cookie.setSecure(request.isSecure());
        response.addCookie(cookie);
    }

    public synchronized static void invalidate(HttpServletRequest request) throws ServletException {
        // Passing false returns null instead of creating a new session only to destroy it.
        HttpSession session = request.getSession(false);
        if (session != null) {
            session.invalidate();
        }

        Optional<String> authorizationUUID = findAuthorizationUUID(request);
        // Removes nothing when no cookie is sent; the browser keeps the cookie, but its id no
        // longer resolves to an authorization.
        authorizationUUID.ifPresent(authorizationStorage::remove);

        // If logout throws ServletException, the exception propagates before the security context
        // below is cleared.
        request.logout();
        SecurityContextHolder.clearContext();
    }

    public static Oauth2Authorization getAuthorization(HttpServletRequest request) {
        Optional<String> authorizationUUID = findAuthorizationUUID(request);

        // Yields null both when no cookie is sent and when the id is unknown or already
        // invalidated.
        return authorizationUUID.map(authorizationStorage::get).orElse(null);
    }

    // Looks in the cookie only: an id in the URL would show in logs and could bind a foreign authorization
    private static Optional<String> findAuthorizationUUID(HttpServletRequest request) {
        Optional<String> authorizationUUID = Optional.empty();

        // getCookies returns null rather than an empty array when the request has no cookies; if
        // several cookies share this name, only the first is used.
        if (request.getCookies() != null) {
            authorizationUUID = Arrays.stream(request.getCookies())
                    .filter(cookie -> cookie.getName().equals("authorization_uuid"))
                    .map(Cookie::getValue)
                    .findFirst();
        }

        return authorizationUUID;
    }

    private AuthorizationManager() {

    }

}
