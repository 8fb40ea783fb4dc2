/*
 * Spring Security's OAuth2 login calls save when it sends the user to the provider and remove when
 * the provider calls back with the same state. This class keeps the request in memory between
 * those two calls, so the callback must reach the same running instance.
 */
package by.torretra.security.springclient.web;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.security.oauth2.client.web.AuthorizationRequestRepository;
import org.springframework.security.oauth2.core.endpoint.OAuth2AuthorizationRequest;
import org.springframework.security.oauth2.core.endpoint.OAuth2ParameterNames;
import org.springframework.util.Assert;

/**
 * Keeps authorization requests by their state value, and hands the "redirect_uri" parameter of
 * the request that started the sign-in to the param repository, where the success handler reads it.
 */
public class InMemoryAuthorizationRequestRepository implements AuthorizationRequestRepository<OAuth2AuthorizationRequest> {

    private static final String REDIRECT_URI = "redirect_uri";

    /**
     * Concurrent because sign-ins of many users are saved and removed from different request
     * threads at once.
     */
    private final Map<String, OAuth2AuthorizationRequest> authorizationRequests = new ConcurrentHashMap<>();
    private final AuthorizationRequestParamRepository authorizationRequestParamRepository;

    public InMemoryAuthorizationRequestRepository(AuthorizationRequestParamRepository authorizationRequestParamRepository) {
        this.authorizationRequestParamRepository = authorizationRequestParamRepository;
    }

    @Override
    public OAuth2AuthorizationRequest loadAuthorizationRequest(HttpServletRequest request) {
        Assert.notNull(request, "request cannot be null");
        String state = request.getParameter(OAuth2ParameterNames.STATE);
        // A request without a state parameter matches nothing and gives null.
        return state == null ? null : authorizationRequests.get(state);
    }

    @Override
    public void saveAuthorizationRequest(OAuth2AuthorizationRequest authorizationRequest, HttpServletRequest request,
                                         HttpServletResponse response) {
        Assert.notNull(request, "request cannot be null");
        // Spring passes null to clear the saved request; the saved parameters are dropped as well,
        // so nothing of that sign-in remains.
        if (authorizationRequest == null) {
            removeAuthorizationRequest(request);
            authorizationRequestParamRepository.removeRequestParams(request);
            return;
        }
        String state = authorizationRequest.getState();
        // hasText throws IllegalArgumentException for a null or blank state, since the state is
        // the only key the callback can be matched by.
        Assert.hasText(state, "authorizationRequest.state cannot be empty");
        authorizationRequests.put(state, authorizationRequest);
        authorizationRequestParamRepository.saveRequestParams(authorizationRequest, request, REDIRECT_URI);
    }

    /**
     * Leaves the saved parameters in place: the success handler takes them after this call.
     */
    @Override
    public OAuth2AuthorizationRequest removeAuthorizationRequest(HttpServletRequest request) {
        Assert.notNull(request, "request cannot be null");
        String state = request.getParameter(OAuth2ParameterNames.STATE);
        // Removing takes the entry out, so a second callback with the same state gets null.
        return state == null ? null : authorizationRequests.remove(state);
    }
}
