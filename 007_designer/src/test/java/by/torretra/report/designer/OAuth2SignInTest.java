/*
 * Signs a user in through the OAuth2 flow against OAuth2StubServer on a free loopback port, then
 * checks that the session knows the user. The stub starts inside DynamicPropertySource, so it is
 * running and its URL is set as a system property before the application context starts. It stops
 * after all tests. Redirects are followed by hand so the authorization_uuid can be read from them,
 * and DirtiesContext discards this context once the class is done, since it was built around this
 * stub.
 */
package by.torretra.report.designer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import by.torretra.report.security.repository.UserRepository;
import by.torretra.security.stub.OAuth2StubServer;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.net.CookieManager;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.server.LocalServerPort;
import org.springframework.test.annotation.DirtiesContext;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.web.util.UriComponentsBuilder;

/**
 * Signs a user in through the todes registration, against the OAuth2 stand-in of stubs/oauth2-provider
 * on a free loopback port: the designer's redirect to the provider, the code callback, the role check
 * of /oauth2/callback, then /user in the same session.
 */
@SpringBootTest(classes = Application.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@DirtiesContext
class OAuth2SignInTest {

    /**
     * Static because both DynamicPropertySource and AfterAll are static; the one stub serves both
     * tests.
     */
    private static OAuth2StubServer provider;

    @LocalServerPort
    private int port;

    @Autowired
    private UserRepository userRepository;

    @DynamicPropertySource
    static void startProvider(DynamicPropertyRegistry registry) throws IOException {
        // Port 0 picks a free port. The second argument is the stub's single account, as name and
        // role, and the later checks read both back.
        provider = new OAuth2StubServer(0, "alice:RS001").start();
        // Oauth2Config reads the registrations from the stand-in services while the context starts
        System.setProperty(OAuth2StubServer.URL_PROPERTY, provider.getUrl());
        // A separate store keeps the users created here out of other tests' data.
        String dataPath = Files.createTempDirectory("oauth2-sign-in").resolve("store").toString();
        registry.add("data-path", () -> dataPath);
    }

    @AfterAll
    static void stopProvider() {
        // The property is cleared before the stub stops, so later contexts don't read a dead URL.
        System.clearProperty(OAuth2StubServer.URL_PROPERTY);
        provider.stop();
    }

    @Test
    void userWithShowAppRoleSignsInThroughProvider() throws Exception {
        // The cookie manager carries the session across hops, and automatic redirects are off so
        // each Location can be inspected.
        HttpClient client = HttpClient.newBuilder()
                .cookieHandler(new CookieManager())
                .followRedirects(HttpClient.Redirect.NEVER)
                .build();
        // The designer runs under the /report-designer context path here.
        String designer = "http://127.0.0.1:" + port + "/report-designer";
        URI uri = URI.create(designer + "/oauth2/authorization/todes");
        HttpResponse<String> response = get(client, uri);
        String authorizationUuid = null;
        // Follows at most five 302 hops. The last authorization_uuid seen in any Location is kept,
        // and a hop without one keeps the earlier value.
        for (int hop = 0; response.statusCode() == 302 && hop < 5; hop++) {
            uri = uri.resolve(response.headers().firstValue("Location").orElseThrow());
            String uuid = UriComponentsBuilder.fromUri(uri).build().getQueryParams().getFirst("authorization_uuid");
            authorizationUuid = uuid != null ? uuid : authorizationUuid;
            response = get(client, uri);
        }

        // The chain must end on the callback page and be answered with 200.
        assertEquals("/report-designer/oauth2/callback", uri.getPath());
        assertEquals(200, response.statusCode(), response.body());
        assertNotNull(authorizationUuid);

        // The same client and cookies are used, so /user is read inside the session that the
        // sign-in created.
        HttpResponse<String> user = get(client, URI.create(designer + "/user?authorization_uuid=" + authorizationUuid));
        assertEquals(200, user.statusCode());
        JsonNode json = new ObjectMapper().readTree(user.body());
        assertEquals("alice", json.get("name").asText());
        assertEquals("todes", json.get("provider").asText());
        // The authority granted is the role the stub was started with.
        assertEquals("RS001", json.get("authorities").get(0).get("authority").asText());
        // Sign-in also stores the user in the repository under the provider's registration name.
        assertTrue(userRepository.findByProviderAndName("todes", "alice").isPresent());
    }

    private static HttpResponse<String> get(HttpClient client, URI uri) throws IOException, InterruptedException {
        return client.send(HttpRequest.newBuilder(uri).GET().build(), HttpResponse.BodyHandlers.ofString());
    }

    @Test
    void signInSendsItsTokenOnlyToTheDesignersOwnHost() throws Exception {
        // A redirect_uri on the designer's own host receives the token. One on any other host is
        // replaced by the designer's callback, so the token never leaves the designer.
        String designer = "http://127.0.0.1:" + port + "/report-designer";
        assertTrue(signInTarget(designer, designer + "/index.html").startsWith(designer + "/index.html?token="));
        assertTrue(signInTarget(designer, "http://elsewhere.example/ui").startsWith(designer + "/oauth2/callback?token="));
    }

    /**
     * Signs in with a redirect_uri and answers the address that the designer then sends the token to.
     */
    private static String signInTarget(String designer, String redirectUri) throws Exception {
        // A fresh client per call, so each sign-in starts without a session.
        HttpClient client = HttpClient.newBuilder().cookieHandler(new CookieManager())
                .followRedirects(HttpClient.Redirect.NEVER).build();
        URI uri = URI.create(designer + "/oauth2/authorization/todes?redirect_uri="
                + URLEncoder.encode(redirectUri, StandardCharsets.UTF_8));
        // Follows Location headers until an address carries token=; that address is where the
        // designer chose to send the token.
        while (!uri.toString().contains("token=")) {
            uri = uri.resolve(get(client, uri).headers().firstValue("Location").orElseThrow());
        }
        return uri.toString();
    }
}
