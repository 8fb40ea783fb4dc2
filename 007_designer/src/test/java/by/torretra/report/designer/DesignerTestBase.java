/*
 * Base of the designer's HTTP tests. It starts the whole application on a random port and points
 * data-path at a new temporary folder. Subclasses get TestRestTemplate and helpers to sign in and
 * to send requests with the resulting cookies. Each signIn registers a new user, so tests never
 * share a session.
 */
package by.torretra.report.designer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * The designer as Application starts it, on a random port, with its store in a new temporary folder.
 */
@SpringBootTest(classes = Application.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public abstract class DesignerTestBase {

    /**
     * Computed once when the class loads, before DynamicPropertySource asks for it, so every
     * subclass with the same configuration uses the same store path.
     */
    private static final String DATA_PATH = createDataPath();

    @Autowired
    protected TestRestTemplate rest;

    @DynamicPropertySource
    static void storeProperties(DynamicPropertyRegistry registry) {
        registry.add("data-path", () -> DATA_PATH);
    }

    private static String createDataPath() {
        try {
            // The store path is resolved below the new temp directory; the store folder itself is
            // not created here.
            return Files.createTempDirectory("designer-test").resolve("store").toString();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Registers a new local user and signs it in: the headers carry its session and authorization.
     */
    protected HttpHeaders signIn() {
        // A random name on every call avoids clashing with users that earlier calls registered in
        // the same store.
        String name = "user-" + UUID.randomUUID();
        Map<String, String> user = Map.of("userName", name, "password", "secret", "email", name + "@example.org");
        // Registration must succeed before authorization, because authorization signs in with the
        // same user map.
        assertEquals(HttpStatus.OK, rest.postForEntity("/registration", user, String.class).getStatusCode());
        ResponseEntity<String> authorization = rest.postForEntity("/authorization", user, String.class);
        assertEquals(HttpStatus.OK, authorization.getStatusCode());
        // The headers returned carry only cookies; later requests prove their sign-in by sending
        // them.
        return cookiesOf(authorization);
    }

    /**
     * The cookies a browser keeps from the answer: the session and the authorization_uuid.
     */
    protected static HttpHeaders cookiesOf(ResponseEntity<?> answer) {
        HttpHeaders headers = new HttpHeaders();
        // Keeps only the name=value part of each Set-Cookie, dropping attributes such as Path, and
        // joins the parts into one Cookie header. The answer must carry at least one Set-Cookie.
        headers.add(HttpHeaders.COOKIE, answer.getHeaders().get(HttpHeaders.SET_COOKIE).stream()
                .map(cookie -> cookie.split(";")[0]).collect(Collectors.joining("; ")));
        return headers;
    }

    protected <T> ResponseEntity<T> exchange(String url, HttpMethod method, Object body, HttpHeaders headers,
                                             Class<T> type) {
        // The body may be null, as the GET calls pass, and the headers go with it in one entity.
        return rest.exchange(url, method, new HttpEntity<>(body, headers), type);
    }
}
