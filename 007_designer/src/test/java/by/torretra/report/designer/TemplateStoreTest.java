/*
 * Integration tests of the designer's template store over HTTP: simple templates, DOCX and XLSX
 * files saved with a design, per-file and full deletes, the template limit, a missing read, and
 * template params. Each test signs in fresh before it runs, and most wrap their work in
 * try/finally so every template they create is fully deleted. The helpers createSimple, save, read
 * and info wrap the store URLs. The docx and xlsx helpers make one-placeholder documents whose
 * bytes must come back unchanged.
 */
package by.torretra.report.designer;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

/**
 * The template store jobs of the designer UI over HTTP. The store is shared by all tests of the JVM and holds at
 * most five templates, so each test deletes the templates it creates.
 */
class TemplateStoreTest extends DesignerTestBase {

    private static final String URL = "/ui/api/v1/template";
    /**
     * Parses the design, which the store returns as a JSON string rather than an object.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private HttpHeaders headers;

    /**
     * Each test gets its own session headers before it runs.
     */
    @BeforeEach
    void signInUser() {
        headers = signIn();
    }

    @Test
    void simpleTemplateIsCreatedListedAndFullyDeleted() {
        int id = createSimple("simple");
        try {
            assertEquals("simple", info(id).get("name").asText());
        } finally {
            // A full delete answers the deleted id, and afterwards the template is gone from the
            // info list.
            assertEquals(id, exchange(URL + "/full", HttpMethod.DELETE, id, headers, Integer.class).getBody());
        }
        assertNull(info(id));
    }

    @Test
    void docxAndXlsxAreSavedAndReadBackWithTheirDesign() throws IOException {
        int first = createSimple("first");
        int second = createSimple("second");
        try {
            byte[] docx = docx();
            byte[] xlsx = xlsx();
            assertEquals(HttpStatus.OK, save(first, "letter", "DOCX", docx).getStatusCode());
            assertEquals(HttpStatus.OK, save(second, "sheet", "XLSX", xlsx).getStatusCode());

            JsonNode letter = read(first, "DOCX").getBody();
            assertEquals("letter", letter.get("name").asText());
            assertArrayEquals(docx, letter.get("data").binaryValue());
            // The saved design had only a texts array; read back, it also carries version 2.
            JsonNode design = MAPPER.readTree(letter.get("design").asText());
            assertEquals("name", design.get("texts").get(0).get("name").asText());
            assertEquals(2, design.get("version").asInt());
            // The content type in the read path is accepted in lower case as well.
            assertArrayEquals(xlsx, read(second, "xlsx").getBody().get("data").binaryValue());

            assertEquals(List.of("DOCX"), info(first).get("fileDescriptions").findValuesAsText("contentType"));
            assertEquals(List.of("XLSX"), info(second).get("fileDescriptions").findValuesAsText("contentType"));
        } finally {
            exchange(URL + "/full", HttpMethod.DELETE, first, headers, Integer.class);
            exchange(URL + "/full", HttpMethod.DELETE, second, headers, Integer.class);
        }
    }

    @Test
    void deletingOneFileKeepsTheOtherAndTheDesign() throws IOException {
        int id = createSimple("both");
        try {
            save(id, "both", "DOCX", docx());
            save(id, "both", "XLSX", xlsx());

            // Deleting the DOCX answers the id and leaves only the XLSX listed; the DOCX read then
            // has null data while the design remains.
            assertEquals(id, exchange(URL + "/docx", HttpMethod.DELETE, id, headers, Integer.class).getBody());
            assertEquals(List.of("XLSX"), info(id).get("fileDescriptions").findValuesAsText("contentType"));
            assertTrue(read(id, "DOCX").getBody().get("data").isNull());
            assertFalse(read(id, "XLSX").getBody().get("design").isNull());

            exchange(URL + "/xlsx", HttpMethod.DELETE, id, headers, Integer.class);
            assertTrue(info(id).get("fileDescriptions").isEmpty());
            // Once the last file is deleted, the design is gone too.
            assertTrue(read(id, "XLSX").getBody().get("design").isNull());
        } finally {
            exchange(URL + "/full", HttpMethod.DELETE, id, headers, Integer.class);
        }
    }

    @Test
    void sixthTemplateIsRefusedWithTheLimitMessage() {
        List<Integer> created = new ArrayList<>();
        try {
            ResponseEntity<JsonNode> answer;
            // Creates templates until the store refuses. Templates other tests left behind reduce
            // how many fit, yet the store still ends at exactly five.
            while ((answer = exchange(URL + "/simple", HttpMethod.POST, Map.of("name", "limit"), headers,
                    JsonNode.class)).getStatusCode() == HttpStatus.OK) {
                created.add(answer.getBody().get("id").asInt());
            }
            assertEquals(HttpStatus.INTERNAL_SERVER_ERROR, answer.getStatusCode());
            // The refusal answers 500 with the limit message in Russian and English, in that
            // order.
            assertEquals(List.of("Достигнут предел числа шаблонов: 5", "The limit of 5 templates has been reached"),
                    answer.getBody().get("localizedMessages").findValuesAsText("value"));
            assertEquals(5, exchange(URL + "/info", HttpMethod.GET, null, headers, JsonNode.class).getBody().size());
        } finally {
            created.forEach(id -> exchange(URL + "/full", HttpMethod.DELETE, id, headers, Integer.class));
        }
    }

    @Test
    void readOfAMissingTemplateAnswersNotFound() {
        // An id assumed not to exist in the store answers 404.
        assertEquals(HttpStatus.NOT_FOUND, read(987654, "DOCX").getStatusCode());
    }

    @Test
    void templateParamsAreSavedListedByNameAndDeleted() {
        String url = URL + "/param";
        // Zeta has type 1 and a default value; alpha has type 2 and none. They are posted zeta
        // first so the list order cannot come from insertion.
        JsonNode zeta = exchange(url, HttpMethod.POST, Map.of("name", "zeta", "type", 1, "defaultValue", "z"), headers,
                JsonNode.class).getBody();
        JsonNode alpha = exchange(url, HttpMethod.POST, Map.of("name", "alpha", "type", 2), headers,
                JsonNode.class).getBody();

        List<String> names = exchange(url, HttpMethod.GET, null, headers, JsonNode.class).getBody()
                .findValuesAsText("name");
        assertTrue(names.indexOf("alpha") < names.indexOf("zeta") && names.indexOf("alpha") >= 0, names.toString());
        // The whole list must be sorted by name, not only the two params added here.
        assertEquals(names.stream().sorted().toList(), names);

        assertEquals(zeta.get("id").asInt(), exchange(url, HttpMethod.DELETE, zeta.get("id").asInt(), headers,
                Integer.class).getBody());
        exchange(url, HttpMethod.DELETE, alpha.get("id").asInt(), headers, Integer.class);
        // With every param deleted, the list answers 204 rather than an empty array.
        assertEquals(HttpStatus.NO_CONTENT, exchange(url, HttpMethod.GET, null, headers, String.class).getStatusCode());
    }

    private int createSimple(String name) {
        ResponseEntity<JsonNode> answer = exchange(URL + "/simple", HttpMethod.POST, Map.of("name", name), headers,
                JsonNode.class);
        assertEquals(HttpStatus.OK, answer.getStatusCode());
        assertEquals(name, answer.getBody().get("name").asText());
        return answer.getBody().get("id").asInt();
    }

    private ResponseEntity<JsonNode> save(int id, String name, String contentType, byte[] data) {
        // Jackson sends the byte[] data as base64. The design is a JSON string holding one text
        // named "name", and the file description carries only the content type.
        Map<String, Object> template = Map.of("id", id, "name", name, "data", data,
                "fileDescription", Map.of("contentType", contentType),
                "design", "{\"texts\":[{\"name\":\"name\"}]}");
        return exchange(URL, HttpMethod.POST, template, headers, JsonNode.class);
    }

    private ResponseEntity<JsonNode> read(int id, String contentType) {
        return exchange(URL + "/" + id + "/" + contentType, HttpMethod.GET, null, headers, JsonNode.class);
    }

    /**
     * The entry of the template in the info list, null when it is not listed.
     */
    private JsonNode info(int id) {
        // Scans the whole /info list for the id, one request per call.
        for (JsonNode template : exchange(URL + "/info", HttpMethod.GET, null, headers, JsonNode.class).getBody()) {
            if (template.get("id").asInt() == id) {
                return template;
            }
        }
        return null;
    }

    /**
     * A single paragraph holding the placeholder; the test compares the saved bytes with the
     * read-back bytes exactly.
     */
    private static byte[] docx() throws IOException {
        try (XWPFDocument doc = new XWPFDocument(); ByteArrayOutputStream os = new ByteArrayOutputStream()) {
            doc.createParagraph().createRun().setText("Hello #{name}");
            doc.write(os);
            return os.toByteArray();
        }
    }

    private static byte[] xlsx() throws IOException {
        try (XSSFWorkbook book = new XSSFWorkbook(); ByteArrayOutputStream os = new ByteArrayOutputStream()) {
            book.createSheet().createRow(0).createCell(0).setCellValue("Hello #{name}");
            book.write(os);
            return os.toByteArray();
        }
    }
}
