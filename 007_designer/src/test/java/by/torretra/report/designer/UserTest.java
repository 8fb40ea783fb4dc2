/*
 * Drives the designer's user endpoints over HTTP with a signed-in session and checks the answers.
 * Where the HTTP answer cannot show row counts, it reads the settings table directly. Each test
 * signs in afresh through signIn() and passes the returned headers to every exchange, so the reads
 * and writes within one test belong to the same user.
 */
package by.torretra.report.designer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import by.torretra.report.security.repository.UserSettingsRepository;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Map;
import java.util.stream.StreamSupport;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

class UserTest extends DesignerTestBase {

    /**
     * Used only to count settings rows per user, which the HTTP API does not expose.
     */
    @Autowired
    private UserSettingsRepository userSettingsRepository;

    @Test
    void currentUserIsAnswered() {
        ResponseEntity<JsonNode> user = exchange("/ui/api/v1/user", HttpMethod.GET, null, signIn(), JsonNode.class);
        assertEquals(HttpStatus.OK, user.getStatusCode());
        assertEquals("local", user.getBody().get("provider").asText());
    }

    @Test
    void settingsAreDefaultOnFirstReadAndReadBackAfterSaving() {
        HttpHeaders session = signIn();

        JsonNode defaults = exchange("/ui/api/v1/user/settings", HttpMethod.GET, null, session, JsonNode.class).getBody();
        assertEquals("ru", defaults.at("/interfaceSettings/language").asText());
        assertEquals(true, defaults.at("/templateLoadingSettings/autoInParamCreating").asBoolean());

        // Posts only the interfaceSettings part; the read below checks that both posted values
        // come back unchanged.
        exchange("/ui/api/v1/user/settings", HttpMethod.POST,
                Map.of("interfaceSettings", Map.of("language", "en", "colorMode", "dark")), session, JsonNode.class);
        JsonNode saved = exchange("/ui/api/v1/user/settings", HttpMethod.GET, null, session, JsonNode.class).getBody();
        assertEquals("en", saved.at("/interfaceSettings/language").asText());
        assertEquals("dark", saved.at("/interfaceSettings/colorMode").asText());
    }

    @Test
    void firstSaveOfSettingsKeepsOneRowPerUser() {
        HttpHeaders session = signIn();
        // The user's id, needed to pick this user's rows out of every row the repository returns.
        int userId = exchange("/ui/api/v1/user", HttpMethod.GET, null, session, JsonNode.class).getBody().get("id").asInt();

        exchange("/ui/api/v1/user/settings", HttpMethod.POST,
                Map.of("interfaceSettings", Map.of("language", "en")), session, JsonNode.class);
        // The second save must change the row written by the first, not add another: the count
        // below is 1 and the language read back is the later value, ru.
        exchange("/ui/api/v1/user/settings", HttpMethod.POST,
                Map.of("interfaceSettings", Map.of("language", "ru")), session, JsonNode.class);

        assertEquals(1, StreamSupport.stream(userSettingsRepository.findAll().spliterator(), false)
                .filter(settings -> settings.getUserId() == userId).count());
        assertEquals("ru", exchange("/ui/api/v1/user/settings", HttpMethod.GET, null, session, JsonNode.class)
                .getBody().at("/interfaceSettings/language").asText());
    }
}
