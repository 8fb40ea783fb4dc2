/*
 * Finishes a successful OAuth2 login and sends the result back to the requesting client. handle
 * rebuilds the user info from the token's attributes and loads the authorized client. It registers
 * that pair with AuthorizationManager to get a UUID and saves the user info. determineTargetUrl
 * uses the saved redirect_uri when its host matches this server, otherwise the default target URL,
 * and appends the access token. handle then adds authorization_uuid, sets the cookie and
 * redirects.
 */
package by.torretra.security.springclient.web.authentication;

import by.torretra.security.springclient.AuthorizationManager;
import by.torretra.security.springclient.model.Oauth2Authorization;
import by.torretra.security.springclient.model.UserInfo;
import by.torretra.security.springclient.model.UserInfoFactory;
import by.torretra.security.springclient.web.AuthorizationRequestParamRepository;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.Authentication;
import org.springframework.security.oauth2.client.OAuth2AuthorizedClient;
import org.springframework.security.oauth2.client.OAuth2AuthorizedClientService;
import org.springframework.security.oauth2.client.authentication.OAuth2AuthenticationToken;
import org.springframework.security.web.authentication.SimpleUrlAuthenticationSuccessHandler;
import org.springframework.web.util.UriComponentsBuilder;

public class Oauth2AuthenticationSuccessHandler extends SimpleUrlAuthenticationSuccessHandler {

    private static final Logger log = LoggerFactory.getLogger(Oauth2AuthenticationSuccessHandler.class);

    @Autowired
    private OAuth2AuthorizedClientService authorizedClientService;

    @Autowired
    private AuthorizationRequestParamRepository authorizationRequestParamRepository;

    @Autowired
    private UserInfoRepository userInfoRepository;

    @Override
    protected void handle(HttpServletRequest request, HttpServletResponse response, Authentication authentication) throws IOException, ServletException {
        // The cast holds only while this handler is wired to OAuth2 login, where the
        // Authentication is an OAuth2AuthenticationToken.
        Oauth2Authorization authorization = retrieveOAuth2AuthorizedClient((OAuth2AuthenticationToken) authentication);
        UUID authorizationId = AuthorizationManager.save(authorization);
        userInfoRepository.save(authorization.getUserInfo());
        // determineTargetUrl repeats the authorized-client lookup and consumes the saved
        // parameters for this state. Run it only once per callback, or a second call loses
        // redirect_uri.
        String targetUrl = determineTargetUrl(request, response, authentication);
        // For example, /home?token=abc becomes /home?token=abc&authorization_uuid= followed by the
        // UUID.
        targetUrl = UriComponentsBuilder.fromUriString(targetUrl).queryParam("authorization_uuid", authorizationId).build().toUriString();

        if (response.isCommitted()) {
            // the target URL carries the access token, so it is not logged
            logger.debug("Did not redirect since response already committed.");
            return;
        }

        AuthorizationManager.addCookie(request, response, authorizationId);
        getRedirectStrategy().sendRedirect(request, response, targetUrl);
        removeRequestParams(request);
    }

    @Override
    protected String determineTargetUrl(HttpServletRequest request, HttpServletResponse response, Authentication authentication) {
        Object redirectUri = determineRedirectUri(request);
        // The default target URL is used when no redirect_uri was saved or when its host was
        // rejected.
        String targetUrl = redirectUri != null ? redirectUri.toString() : getDefaultTargetUrl();
        Oauth2Authorization authorization = retrieveOAuth2AuthorizedClient((OAuth2AuthenticationToken) authentication);
        // getAuthorizedClient() is dereferenced here, so loadAuthorizedClient must have found a
        // client for this login.
        return UriComponentsBuilder.fromUriString(targetUrl)
                .queryParam("token", authorization.getAuthorizedClient().getAccessToken().getTokenValue())
                .build().toUriString();
    }

    // A redirect_uri naming another host is dropped, so the token goes only to the designer's own host
    private String determineRedirectUri(HttpServletRequest request) {
        Map<String, String> params = authorizationRequestParamRepository.removeRequestParams(request);
        String redirectUri = params.get("redirect_uri");
        String host = redirectUri != null ? UriComponentsBuilder.fromUriString(redirectUri).build().getHost() : null;
        // A redirect_uri whose host equals request.getServerName(), ignoring case, is kept. A
        // relative one with no host is kept too. Any other host gives null.
        return host == null || host.equalsIgnoreCase(request.getServerName()) ? redirectUri : null;
    }

    /**
     * The token's registration id selects the provider for UserInfoFactory, and the attributes are
     * copied into a new HashMap first. The authorized client is then loaded by the provider's name
     * and the principal name. That provider name must match the registration id the client was
     * saved under.
     */
    private Oauth2Authorization retrieveOAuth2AuthorizedClient(OAuth2AuthenticationToken authenticationToken) {
        UserInfo userInfo = UserInfoFactory.createOAuth2UserInfo(
                authenticationToken.getAuthorizedClientRegistrationId(),
                new HashMap<>(authenticationToken.getPrincipal().getAttributes()));

        OAuth2AuthorizedClient authorizedClient = authorizedClientService.loadAuthorizedClient(userInfo.getProvider().name(), authenticationToken.getName());
        return new Oauth2Authorization(authorizedClient, userInfo);
    }

    private void removeRequestParams(HttpServletRequest request) {
        authorizationRequestParamRepository.removeRequestParams(request);
    }


}
