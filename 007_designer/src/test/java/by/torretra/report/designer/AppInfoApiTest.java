/*
 * Calls the app endpoints of the UI API with a signed-in session and checks three answers: the
 * module list, the changelog and the session timeout.
 */
package by.torretra.report.designer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

class AppInfoApiTest extends DesignerTestBase {

    @Test
    void infoListsCoreAndDesigner() {
        // findValuesAsText gathers every moduleName at any depth in document order, so the check
        // also fixes the order of the modules.
        String modules = exchange("/ui/api/v1/app/info", HttpMethod.GET, null, signIn(), JsonNode.class)
                .getBody().findValuesAsText("moduleName").toString();
        assertEquals("[report-core, report-designer]", modules);
    }

    @Test
    void changelogListsTheShippedVersion() {
        JsonNode changelog = exchange("/ui/api/v1/app/changelog", HttpMethod.GET, null, signIn(), JsonNode.class).getBody();
        // The first entry of versions must be the version that ships.
        assertEquals("22.4.10", changelog.at("/versions/0/number").asText());
    }

    @Test
    void sessionTimeoutIsTheSessionsInSeconds() {
        Integer timeout = exchange("/ui/api/v1/app/session-timeout", HttpMethod.GET, null, signIn(), Integer.class).getBody();
        // The value is in seconds, so 1800 is thirty minutes.
        assertEquals(1800, timeout);
    }
}
