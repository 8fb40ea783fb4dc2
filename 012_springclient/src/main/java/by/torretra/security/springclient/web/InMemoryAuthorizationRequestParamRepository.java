/*
 * Keeps the extra parameters in a process-local ConcurrentHashMap keyed by the authorization
 * request's state value. saveRequestParams first clears any entry for the state found on the
 * current request, then stores the named parameters that are present. removeRequestParams later
 * takes the entry out again using the state parameter of the callback request.
 */
package by.torretra.security.springclient.web;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.springframework.security.oauth2.core.endpoint.OAuth2AuthorizationRequest;
import org.springframework.security.oauth2.core.endpoint.OAuth2ParameterNames;
import org.springframework.util.Assert;

public class InMemoryAuthorizationRequestParamRepository implements AuthorizationRequestParamRepository {

    private final Map<String, Map<String, String>> authorizationRequestParams = new ConcurrentHashMap<>();

    public InMemoryAuthorizationRequestParamRepository() {
    }

    @Override
    public void saveRequestParams(OAuth2AuthorizationRequest authorizationRequest, HttpServletRequest request, String... paramNames) {
        Assert.notNull(request, "request cannot be null");
        Assert.notNull(paramNames, "paramNames cannot be null");

        if (authorizationRequest == null) {
            // A null authorization request only clears what is stored for the current request's
            // state.
            this.removeRequestParams(request);
        } else {
            String state = authorizationRequest.getState();
            // The removal looks up the state parameter of the incoming request, not the state of
            // the new authorization request.
            this.removeRequestParams(request);

            // Absent parameters are filtered out first because Collectors.toMap throws on null
            // values. For example, the names redirect_uri and foo with only redirect_uri sent give
            // a one-entry map.
            Map<String, String> params = Arrays.stream(paramNames)
                    .filter(paramName -> request.getParameter(paramName) != null)
                    .collect(Collectors.toMap(paramName -> paramName, request::getParameter));

            authorizationRequestParams.put(state, params);
        }
    }

    @Override
    public Map<String, String> removeRequestParams(HttpServletRequest request) {
        Assert.notNull(request, "request cannot be null");

        String stateParameter = getStateParameter(request);
        if (stateParameter != null && authorizationRequestParams.containsKey(stateParameter)) {
            return authorizationRequestParams.remove(stateParameter);
        }
        // A fresh empty map is returned instead of null, so callers can call get() without a
        // check.
        return new HashMap<>();
    }

    private String getStateParameter(HttpServletRequest request) {
        return request.getParameter(OAuth2ParameterNames.STATE);
    }
}
