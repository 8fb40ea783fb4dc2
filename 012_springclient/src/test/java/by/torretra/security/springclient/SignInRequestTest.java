/*
 * Tests three sign-in pieces of the Spring client. They check how AuthorizationManager finds a
 * saved authorization and how the logout redirect builds its absolute URL. They also check whether
 * the request-parameter repository keeps every parameter when many sign-ins start at once.
 */
package by.torretra.security.springclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import by.torretra.security.springclient.logout.LogoutSuccessHandlerFactory;
import by.torretra.security.springclient.model.Oauth2Authorization;
import by.torretra.security.springclient.web.InMemoryAuthorizationRequestParamRepository;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.stream.IntStream;

import javax.servlet.http.Cookie;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.security.oauth2.core.endpoint.OAuth2AuthorizationRequest;

/**
 * How a request names its authorization, and where logout sends it.
 */
class SignInRequestTest {

    @Test
    void authorizationIdIsTakenFromTheCookieAndNotFromTheUrl() {
        Oauth2Authorization authorization = new Oauth2Authorization(null, null);
        // save returns the id under which the authorization is kept; both requests below carry
        // that id, one as a query parameter and one as a cookie of the same name.
        UUID id = AuthorizationManager.save(authorization);

        MockHttpServletRequest fromUrl = new MockHttpServletRequest("GET", "/user");
        fromUrl.addParameter("authorization_uuid", id.toString());
        // The query parameter alone finds nothing; only the cookie checked below is read.
        assertNull(AuthorizationManager.getAuthorization(fromUrl));

        MockHttpServletRequest fromCookie = new MockHttpServletRequest("GET", "/user");
        fromCookie.setCookies(new Cookie("authorization_uuid", id.toString()));
        assertSame(authorization, AuthorizationManager.getAuthorization(fromCookie));
    }

    @Test
    void logoutOfAPlainHttp10RequestRedirectsToHttp() throws Exception {
        MockHttpServletRequest request = new MockHttpServletRequest("GET", "/report-designer/logout");
        // MockHttpServletRequest's scheme is http by default, so with HTTP/1.0 and port 8000 the
        // expected URL is scheme, host, port and context path followed by the given "/".
        request.setProtocol("HTTP/1.0");
        request.setServerName("designer.example");
        request.setServerPort(8000);
        request.setContextPath("/report-designer");
        MockHttpServletResponse response = new MockHttpServletResponse();

        new LogoutSuccessHandlerFactory.RequestSchemeRedirectStrategy().sendRedirect(request, response, "/");

        assertEquals("http://designer.example:8000/report-designer/", response.getRedirectedUrl());
    }

    @Test
    void paramsOfSignInsStartedTogetherAreAllKept() throws Exception {
        InMemoryAuthorizationRequestParamRepository repository = new InMemoryAuthorizationRequestParamRepository();
        ExecutorService pool = Executors.newFixedThreadPool(4);
        // Each of the four threads saves the ids whose remainder mod 4 is its number, 5000 apiece,
        // so all 20000 states are saved once, with saves of different threads interleaved.
        IntStream.range(0, 4).forEach(thread -> pool.execute(() -> IntStream.range(0, 20000)
                .filter(i -> i % 4 == thread)
                .forEach(i -> repository.saveRequestParams(OAuth2AuthorizationRequest.authorizationCode()
                        .authorizationUri("http://provider.example/authorize").clientId("designer")
                        .state("state-" + i).build(), request("state-" + i), "redirect_uri"))));
        pool.shutdown();
        pool.awaitTermination(1, TimeUnit.MINUTES);

        // Each state must give back its own redirect_uri; a lost or mixed-up save lowers the count
        // below 20000.
        assertEquals(20000, IntStream.range(0, 20000)
                .filter(i -> ("/ui/" + i).equals(repository.removeRequestParams(request("state-" + i)).get("redirect_uri")))
                .count());
    }

    private static MockHttpServletRequest request(String state) {
        MockHttpServletRequest request = new MockHttpServletRequest("GET", "/oauth2/authorization/todes");
        request.addParameter("state", state);
        // substring(6) cuts the six characters of "state-", so "state-17" gets redirect_uri
        // /ui/17, the value the check above compares against.
        request.addParameter("redirect_uri", "/ui/" + state.substring(6));
        return request;
    }
}
