/*
 * Integration tests of the designer's sign-in flows: local registration, authorization by user
 * name and password into a cookie session, logout, open pages, and HTTP Basic on the external API.
 * Each test makes a user with a random name, so tests do not clash over names in the shared user
 * store. Session headers come from cookiesOf and signIn in the base class and are replayed through
 * exchange. The Basic test starts a journal directly through JournalService and checks through
 * UserService that the Basic user was created.
 */
package by.torretra.report.designer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import by.torretra.report.back.common.service.JournalService;
import by.torretra.report.dto.datasource.Datasource;
import by.torretra.report.dto.file.FileDescription;
import by.torretra.security.api.provider.Auth;
import by.torretra.security.springclient.service.UserService;

import com.fasterxml.jackson.databind.JsonNode;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

class SignInTest extends DesignerTestBase {

    @Autowired
    private JournalService journalService;

    @Autowired
    private UserService userService;

    /**
     * The random name keeps registrations unique; the email is derived from it.
     */
    private static Map<String, String> newUser() {
        String name = "user-" + UUID.randomUUID();
        return Map.of("userName", name, "password", "secret", "email", name + "@example.org");
    }

    @Test
    void registrationCreatesALocalUserAndRefusesTheSameNameAgain() {
        Map<String, String> user = newUser();

        ResponseEntity<JsonNode> created = rest.postForEntity("/registration", user, JsonNode.class);
        assertEquals(HttpStatus.OK, created.getStatusCode());
        assertEquals(user.get("userName"), created.getBody().get("name").asText());
        assertEquals("local", created.getBody().get("provider").asText());

        // Registering the same name a second time must fail with an error status.
        assertTrue(rest.postForEntity("/registration", user, String.class).getStatusCode().isError());
    }

    @Test
    void authorizationAnswersTokenAndUuidAndOpensTheSession() {
        Map<String, String> user = newUser();
        rest.postForEntity("/registration", user, String.class);

        ResponseEntity<String> authorization = rest.postForEntity("/authorization", user, String.class);
        assertEquals(HttpStatus.OK, authorization.getStatusCode());
        // The body is a query string with a token and a 36-character UUID. It is appended to
        // /oauth2/callback below.
        assertTrue(authorization.getBody().matches("\\?token=[^&]+&authorization_uuid=[-0-9a-f]{36}"),
                authorization.getBody());

        HttpHeaders session = cookiesOf(authorization);
        // The session cookie carries the same authorization_uuid that the body reports.
        assertTrue(session.getFirst(HttpHeaders.COOKIE).contains(
                "authorization_uuid=" + authorization.getBody().split("authorization_uuid=")[1]));
        assertEquals(Boolean.TRUE, exchange("/authenticated", HttpMethod.GET, null, session, Boolean.class).getBody());
        assertEquals(HttpStatus.OK, exchange("/oauth2/callback" + authorization.getBody(), HttpMethod.GET, null,
                session, String.class).getStatusCode());
        JsonNode userInfo = exchange("/user", HttpMethod.GET, null, session, JsonNode.class).getBody();
        assertEquals(user.get("userName"), userInfo.get("name").asText());
        assertEquals("local", userInfo.get("provider").asText());
    }

    @Test
    void wrongPasswordIsRefusedWith401() throws Exception {
        Map<String, String> user = newUser();
        rest.postForEntity("/registration", user, String.class);

        // The JDK client, as HttpURLConnection cannot read a 401 answer to a POST
        HttpResponse<String> refused = HttpClient.newHttpClient().send(HttpRequest
                .newBuilder(URI.create(rest.getRootUri() + "/authorization"))
                .header(HttpHeaders.CONTENT_TYPE, "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(
                        "{\"userName\":\"" + user.get("userName") + "\",\"password\":\"wrong\"}"))
                .build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(HttpStatus.UNAUTHORIZED.value(), refused.statusCode());
        assertTrue(refused.body().contains("Введены не верные логин/пароль"), refused.body());
    }

    @Test
    void providersAndLoginPageAreOpen() {
        JsonNode providers = rest.getForEntity("/providers", JsonNode.class).getBody();
        // The only provider checked is the first, "local", whose apiUri points at the designer's
        // authorization endpoint.
        assertEquals("local", providers.get(0).get("providerId").asText());
        assertTrue(providers.get(0).get("apiUri").asText().endsWith("/report-designer/authorization"));

        ResponseEntity<String> login = rest.getForEntity("/login", String.class);
        assertEquals(HttpStatus.OK, login.getStatusCode());
        assertTrue(login.getBody().contains("Report Designer"));
    }

    @Test
    void uiApiIsRefusedWithoutSessionAndAfterLogout() {
        assertEquals(HttpStatus.UNAUTHORIZED, rest.getForEntity("/ui/api/v1/user", String.class).getStatusCode());

        HttpHeaders session = signIn();
        // After logout, the same cookies must be refused by the UI API and reported as not
        // authenticated.
        exchange("/logout", HttpMethod.GET, null, session, String.class);

        assertEquals(HttpStatus.UNAUTHORIZED,
                exchange("/ui/api/v1/user", HttpMethod.GET, null, session, String.class).getStatusCode());
        assertEquals(Boolean.FALSE, exchange("/authenticated", HttpMethod.GET, null, session, Boolean.class).getBody());
    }

    @Test
    void extApiTakesHttpBasicAndMakesAFirstSeenNameABasicUser() {
        // The journal is started straight through the service, so the test does not depend on
        // producing a report.
        UUID journalId = journalService.startJournal("127.0.0.1", "/api/report", Datasource.builder()
                .templateId(7).templateName("invoice").fileDescription(FileDescription.DOCX).build());
        String name = "basic-" + UUID.randomUUID();

        ResponseEntity<JsonNode> journal = rest.withBasicAuth(name, "secret")
                .getForEntity("/ext/api/v3/journal/" + journalId, JsonNode.class);
        assertEquals(HttpStatus.OK, journal.getStatusCode());
        assertEquals(journalId.toString(), journal.getBody().get("bid").asText());
        // The first Basic request with an unknown name registers it as a user of the basic
        // provider.
        assertTrue(userService.getUserByProviderAndName(Auth.basic, name).isPresent());

        // Once the name exists, a different password is refused with 401, so the first password
        // stays tied to that name.
        assertEquals(HttpStatus.UNAUTHORIZED, rest.withBasicAuth(name, "wrong")
                .getForEntity("/ext/api/v3/journal/" + journalId, String.class).getStatusCode());
    }
}
