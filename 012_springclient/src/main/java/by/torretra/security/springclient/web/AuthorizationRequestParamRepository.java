/*
 * Callers save the chosen parameters when an authorization request starts. They take them back on
 * the callback request, which carries the same state.
 */
package by.torretra.security.springclient.web;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.security.oauth2.core.endpoint.OAuth2AuthorizationRequest;

/**
 * Stores additional request parameters of an authorization request by its state value.
 */
public interface AuthorizationRequestParamRepository {

    void saveRequestParams(OAuth2AuthorizationRequest authorizationRequest, HttpServletRequest request, String... paramNames);

    /**
     * Returns the parameters saved for the request's state and forgets them.
     */
    Map<String, String> removeRequestParams(HttpServletRequest request);
}
