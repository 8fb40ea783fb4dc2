/*
 * Checks that the started designer serves its start page and that a signed-in user gets the
 * function menu with its group names.
 */
package by.torretra.report.designer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

class DesignerStartTest extends DesignerTestBase {

    @Test
    void pageIsServed() {
        // No cookies are sent, so the root page must be open to anonymous requests.
        ResponseEntity<String> page = rest.getForEntity("/", String.class);
        assertEquals(HttpStatus.OK, page.getStatusCode());
        assertTrue(page.getBody().contains("Report Designer"));
    }

    @Test
    void functionMenuHasDeclinationAndComponentGroups() {
        ResponseEntity<JsonNode> menu = exchange("/ui/api/v1/function", HttpMethod.GET, null, signIn(), JsonNode.class);
        assertEquals(HttpStatus.OK, menu.getStatusCode());
        // findValuesAsText collects every name at any depth, so a group passes whether it is
        // top-level or nested.
        String groups = menu.getBody().findValuesAsText("name").toString();
        assertTrue(groups.contains("Падежи"), groups);
        assertTrue(groups.contains("ФИО"), groups);
        assertTrue(groups.contains("Компоненты"), groups);
    }
}
