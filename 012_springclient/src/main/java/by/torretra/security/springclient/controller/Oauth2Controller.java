/*
 * Serves the login page, checks after the OAuth2 callback that the signed-in user holds at least
 * one configured application role, reports whether a request is authenticated, and lists auth
 * providers with API URIs made absolute for the current server. The callback check reads the
 * Oauth2Authorization that AuthorizationManager keeps for the request. On every failure it
 * invalidates that authorization before throwing, so a rejected user does not stay signed in.
 */
package by.torretra.security.springclient.controller;

import by.torretra.security.api.provider.AuthProvider;
import by.torretra.security.api.provider.AuthProviderBuilder;
import by.torretra.security.api.provider.AuthProviderRepository;
import by.torretra.security.springclient.AuthorizationManager;
import by.torretra.security.springclient.config.AuthConfig;
import by.torretra.security.springclient.exception.AuthRoleNotSetException;
import by.torretra.security.springclient.model.Oauth2Authorization;

import java.util.Collection;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

import org.springframework.http.ResponseEntity;
import org.springframework.security.authentication.AuthenticationCredentialsNotFoundException;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ResponseBody;

import static java.util.stream.Collectors.toList;
import static org.springframework.http.MediaType.APPLICATION_JSON_VALUE;
import static org.springframework.http.MediaType.TEXT_HTML_VALUE;

@Controller
public class Oauth2Controller {
    private final AuthProviderRepository providerRepository;

    /**
     * Source of the showApp role set, which is read again on every callback, so changes to the
     * configured roles take effect per request.
     */
    private final AuthConfig authConfig;

    /**
     * Returns the same view name as a successful callback, so both paths render the one index
     * page.
     */
    @GetMapping(value = "/login", produces = TEXT_HTML_VALUE)
    public String handleLogin() {
        return "/index";
    }

    @GetMapping(value = "/oauth2/callback", produces = TEXT_HTML_VALUE)
    public String handleOAuth2Callback(HttpServletRequest request) throws ServletException {
        // This is checked before anything else. With an empty showApp set the anyMatch below could
        // never succeed, so the request fails as a configuration problem rather than as a wrong
        // role.
        if (authConfig.getRoles().getShowApp().isEmpty()) {
            AuthorizationManager.invalidate(request);

            throw new AuthRoleNotSetException("No one role for access to the application is not set");
        }

        // Null means no authorization is held for this request, for example when the callback URL
        // is opened directly.
        Oauth2Authorization authorization = AuthorizationManager.getAuthorization(request);
        if (authorization == null) {
            AuthorizationManager.invalidate(request);

            throw new AuthenticationCredentialsNotFoundException(
                    "An Oauth2Authorization object was not found in the HttpServletRequest");
        }

        // True when any authority string of the user is contained in showApp. For example,
        // authorities ROLE_USER and ROLE_ADMIN with showApp holding only ROLE_ADMIN pass, while
        // ROLE_USER alone fails.
        boolean showApp = authorization.getUserInfo().getAuthorities().stream()
                .map(GrantedAuthority::getAuthority)
                .anyMatch(s -> authConfig.getRoles().getShowApp().contains(s));

        if (!showApp) {
            AuthorizationManager.invalidate(request);

            throw new AuthRoleNotSetException("Roles for access to the application is not correct");
        }

        return "/index";
    }

    @GetMapping(value = "/authenticated", produces = APPLICATION_JSON_VALUE)
    public ResponseEntity<Boolean> isAuthenticated(HttpServletRequest request) {
        // Both the stored authorization and the Spring Security context must be present, and
        // either one alone yields false; a missing login gives a 200 response with false, not an
        // error.
        Oauth2Authorization authorization = AuthorizationManager.getAuthorization(request);
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();

        return ResponseEntity.ok(authorization != null && authentication != null);
    }

    @GetMapping(value = "/providers", produces = APPLICATION_JSON_VALUE)
    @ResponseBody
    public ResponseEntity<Collection<AuthProvider>> getAuthProviders(HttpServletRequest request) {
        String requestUrl = request.getRequestURL().toString();
        String contextPath = request.getContextPath();
        String httpServerPath = requestUrl.substring(0, requestUrl.length() - request.getRequestURI().length());

        List<AuthProvider> providers = providerRepository.findAll().stream()
                .map(provider -> new AuthProviderBuilder(provider)
                        .apiUri(httpServerPath + contextPath + provider.getApiUri())
                        .build())
                .collect(toList());

        return ResponseEntity.ok(providers);
    }

    /**
     * Both collaborators come in through constructor injection and are never reassigned.
     */
    public Oauth2Controller(final AuthProviderRepository providerRepository, final AuthConfig authConfig) {
        this.providerRepository = providerRepository;
        this.authConfig = authConfig;
    }
}
