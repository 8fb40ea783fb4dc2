/*
 * On requests matching /logout it notifies the identity server of the user's provider, clears the
 * local authorization, and then passes the request on, so normal logout handling still runs. The
 * remote call is best effort. It happens only when a stored authorization exists and the
 * provider's entry has a non-blank logout URI, and failures are logged, not rethrown. The
 * notification must run before invalidate, because it reads the authorization that invalidate
 * removes.
 */
package by.torretra.security.springclient.filter;

import by.torretra.security.api.provider.Auth;
import by.torretra.security.api.yaml.YamlClientProviderRepository;
import by.torretra.security.springclient.AuthorizationManager;
import by.torretra.security.springclient.model.Oauth2Authorization;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.security.web.util.matcher.AntPathRequestMatcher;
import org.springframework.security.web.util.matcher.RequestMatcher;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.util.UriComponentsBuilder;

@Component
public class CustomLogoutFilter implements Filter {
    private static final Logger log = LoggerFactory.getLogger(CustomLogoutFilter.class);
    /**
     * Built without a method, so a request of any HTTP method to /logout triggers logout.
     */
    private final RequestMatcher logoutRequestMatcher = new AntPathRequestMatcher("/logout");
    private final YamlClientProviderRepository clientProviderRepository;

    public CustomLogoutFilter(YamlClientProviderRepository clientProviderRepository) {
        this.clientProviderRepository = clientProviderRepository;
    }

    @Override
    public void doFilter(ServletRequest request,
                         ServletResponse response, FilterChain chain)
            throws IOException, ServletException {
        // The casts assume an HTTP servlet container; a non-HTTP request would raise
        // ClassCastException.
        doFilterInternal((HttpServletRequest) request, (HttpServletResponse) response, chain);
    }

    private void doFilterInternal(HttpServletRequest request,
                                  HttpServletResponse response,
                                  FilterChain chain)
            throws IOException, ServletException {

        if (requiresLogout(request)) {
            sendLogout2IdentityServer(request);
            AuthorizationManager.invalidate(request);
        }

        // Runs for logout and non-logout requests alike; this filter never completes the response
        // itself.
        chain.doFilter(request, response);
    }

    private boolean requiresLogout(HttpServletRequest request) {
        return logoutRequestMatcher.matches(request);
    }

    private void sendLogout2IdentityServer(HttpServletRequest request) {
        Oauth2Authorization authorization = AuthorizationManager.getAuthorization(request);
        if (authorization != null) {
            // The provider enum's name is the lookup key, so Auth.basic is looked up as basic.
            Auth auth = authorization.getUserInfo().getProvider();
            clientProviderRepository.findByProviderId(auth.name())
                    .filter(provider -> StringUtils.hasText(provider.getLogoutUri()))
                    .ifPresent(provider -> {
                        // A new RestTemplate with default settings is created for each logout
                        // call.
                        RestTemplate restTemplate = new RestTemplate();

                        // Appends username and server_name query parameters to the configured
                        // logout URI, taking the host from the incoming request.
                        UriComponentsBuilder builder = UriComponentsBuilder
                                .fromHttpUrl(provider.getLogoutUri())
                                .queryParam("username", authorization.getUserInfo().getName())
                                .queryParam("server_name", request.getServerName());

                        HttpHeaders headers = new HttpHeaders();
                        // Sends the user's current access token as a Bearer credential.
                        headers.set(HttpHeaders.AUTHORIZATION,
                                "Bearer ".concat(authorization.getAuthorizedClient()
                                        .getAccessToken()
                                        .getTokenValue())
                        );

                        try {
                            restTemplate.exchange(
                                    builder.toUriString(),
                                    HttpMethod.GET,
                                    new HttpEntity<>(headers),
                                    String.class);
                        } catch (Exception ex) {
                            // Swallowing the error means a failing or unreachable identity server
                            // never blocks the local invalidate that follows.
                            log.error(ex.getMessage(), ex);
                        }
                    });
        }
    }
}
