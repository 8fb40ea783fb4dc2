/*
 * Registers first-time HTTP Basic users. For each request with Basic credentials it looks up a
 * user of the basic provider by name and creates one with the supplied password if none exists. It
 * never authenticates and never stops a request, so checking the credentials is left to later
 * filters. OncePerRequestFilter keeps it from running twice per request.
 */
package by.torretra.security.springclient.filter;

import by.torretra.security.api.provider.Auth;
import by.torretra.security.springclient.dto.UserDto;
import by.torretra.security.springclient.service.UserService;

import java.io.IOException;
import java.util.Optional;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jetbrains.annotations.NotNull;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.web.authentication.www.BasicAuthenticationConverter;
import org.springframework.web.filter.OncePerRequestFilter;

public class BasicAuthenticationCreateUserFilter extends OncePerRequestFilter {
    /**
     * Parses the Basic Authorization header; it returns null when the header is absent or uses
     * another scheme.
     */
    private final BasicAuthenticationConverter authenticationConverter = new BasicAuthenticationConverter();
    private final UserService userService;

    @Override
    protected void doFilterInternal(@NotNull HttpServletRequest request,
                                    @NotNull HttpServletResponse response,
                                    @NotNull FilterChain chain) throws ServletException, IOException {

        UsernamePasswordAuthenticationToken token = authenticationConverter.convert(request);
        // Requests without Basic credentials pass through untouched.
        if (token == null) {
            chain.doFilter(request, response);
            return;
        }

        Optional<UserDto> user = userService.getUserByProviderAndName(Auth.basic, token.getName());
        // The lookup is by name only, so an existing user's password is not compared here.
        if (user.isPresent()) {
            chain.doFilter(request, response);
            return;
        }

        // The header's password becomes the new user's credential, and the last two arguments are
        // empty strings. Every path calls the chain exactly once.
        userService.create(Auth.basic, token.getName(), token.getCredentials().toString(), "", "");

        chain.doFilter(request, response);
    }

    public BasicAuthenticationCreateUserFilter(final UserService userService) {
        this.userService = userService;
    }
}
