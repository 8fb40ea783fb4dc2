/*
 * Builds a new RestTemplate on each call. When the current security principal is present, every
 * request carries HTTP Basic authentication with the principal's name and an empty password.
 */
package by.torretra.report.core.utils;

import org.springframework.http.client.support.BasicAuthenticationInterceptor;
import org.springframework.security.core.AuthenticatedPrincipal;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.web.client.RestTemplate;

public class RestTemplateFactory {
    public static RestTemplate create() {
        RestTemplate restTemplate = new RestTemplate();

        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        // Requires an authentication in the security context, and casts its principal to
        // AuthenticatedPrincipal, so a principal of another type throws ClassCastException.
        AuthenticatedPrincipal principal = ((AuthenticatedPrincipal) authentication.getPrincipal());

        if (principal != null) {
            restTemplate.getInterceptors().add(new BasicAuthenticationInterceptor(principal.getName(), ""));
        }

        return restTemplate;
    }

    private RestTemplateFactory() {
    }
}
