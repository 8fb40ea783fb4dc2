/*
 * Posts dataset definitions to the dataset test endpoint and checks the cursor it returns, which
 * is a list of output names with their types. SQL datasets run against a fresh SQLite file from
 * ConnectionJobsTest, passed as jdbc2test under the same uniqueId that the dataset names in
 * jdbcId. IN_PARAM and XML datasets need no connection. A REST_FULL dataset is pointed at a local
 * HTTP server. Failures come back as status 500 with the message in the body.
 */
package by.torretra.report.designer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

/**
 * Dataset test over HTTP: the cursor each dataset type yields.
 */
class DatasetJobsTest extends DesignerTestBase {

    /**
     * Links the dataset's jdbcId to the connection sent as jdbc2test; any UUID works as long as
     * both sides use the same one.
     */
    private static final String JDBC_ID = "6f1c1f4e-2b1a-4c55-9a55-0c2f4d1e7a01";

    private ResponseEntity<JsonNode> testDataset(Map<String, ?> body) {
        // Each call signs in a new user, so no state carries over between calls.
        return exchange("/ui/api/v1/dataset/test", HttpMethod.POST, body, signIn(), JsonNode.class);
    }

    /**
     * Renders the cursor as space-separated name:type pairs. It first asserts status OK, with the
     * body as the failure message, and an empty cursor gives an empty string.
     */
    private static String cursorOf(ResponseEntity<JsonNode> tested) {
        assertEquals(HttpStatus.OK, tested.getStatusCode(), String.valueOf(tested.getBody()));
        StringBuilder cursor = new StringBuilder();
        tested.getBody().get("cursor").forEach(value ->
                cursor.append(value.get("name").asText()).append(':').append(value.get("type").asText()).append(' '));
        return cursor.toString().trim();
    }

    @Test
    void sqlDatasetWithParameterGivesItsColumns() throws Exception {
        String url = ConnectionJobsTest.createRelatedTables();
        // Parameter names include the colon, so :dept matches the query text and the key in the
        // params values.
        Map<String, Object> dataSet = Map.of("name", "emp", "type", "SQL", "jdbcId", JDBC_ID,
                "query", "select e.id, e.name, d.name as dept from rd_emp e join rd_dept d on d.id = e.dept_id "
                        + "where e.dept_id = :dept",
                "params", List.of(Map.of("paramName", ":dept", "type", "NUMERIC", "view", "IN")));
        ResponseEntity<JsonNode> tested = testDataset(Map.of("dataSet2test", dataSet,
                "jdbc2test", Map.of("uniqueId", JDBC_ID, "vendor", "SQ_LITE", "url", url),
                "params", Map.of(":dept", "1")));
        // Every column is reported as VARCHAR, the integer id too.
        assertEquals("id:VARCHAR name:VARCHAR dept:VARCHAR", cursorOf(tested));
    }

    @Test
    void sqlDatasetWithoutConnectionIsRefusedByTheRunner() {
        Map<String, Object> dataSet = Map.of("name", "emp", "type", "SQL", "jdbcId", JDBC_ID,
                "query", "select 1");
        // No jdbc2test is sent, so the runner has no connection for jdbcId and refuses the
        // dataset.
        ResponseEntity<JsonNode> tested = testDataset(Map.of("dataSet2test", dataSet));
        assertEquals(HttpStatus.INTERNAL_SERVER_ERROR, tested.getStatusCode());
        assertTrue(tested.getBody().toString().contains("Can not get connection"), tested.getBody().toString());
    }

    @Test
    void inParamAndXmlDatasetsNeedNoConnection() {
        Map<String, Object> inParam = Map.of("name", "p", "type", "IN_PARAM",
                "params", List.of(Map.of("paramName", "dept", "type", "NUMERIC", "view", "IN")));
        // An IN_PARAM dataset's cursor is its declared parameters with their types. An XML dataset
        // without a query gives an empty cursor.
        assertEquals("dept:NUMERIC", cursorOf(testDataset(Map.of("dataSet2test", inParam))));
        assertEquals("", cursorOf(testDataset(Map.of("dataSet2test", Map.of("name", "x", "type", "XML")))));
    }

    @Test
    void restDatasetGetsTheUrlWithThePrincipalsName() throws Exception {
        AtomicReference<String> request = new AtomicReference<>();
        // Port 0 lets the system choose a free port, which getAddress reads back for the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Records the request path and the Authorization header, joined by one space, so they
            // can be checked after the server stops.
            request.set(exchange.getRequestURI() + " " + exchange.getRequestHeaders().getFirst("Authorization"));
            byte[] page = "<p>data</p>".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/html");
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();
        try {
            // The :page parameter sits in the URL path and is replaced with the value data, so the
            // request must arrive at /data.
            Map<String, Object> dataSet = Map.of("name", "r", "type", "REST_FULL",
                    "query", "http://127.0.0.1:" + server.getAddress().getPort() + "/:page",
                    "params", List.of(Map.of("paramName", ":page", "type", "VARCHAR", "view", "IN")));
            ResponseEntity<JsonNode> tested = testDataset(Map.of("dataSet2test", dataSet, "params", Map.of(":page", "data")));
            // An HTML answer yields a single output named html of type HTML.
            assertEquals("html:HTML", cursorOf(tested));
        } finally {
            server.stop(0);
        }
        // Split on spaces: the path, the scheme word, then the base64 credentials.
        String[] pathAndAuthorization = request.get().split(" ");
        assertEquals("/data", pathAndAuthorization[0]);
        assertEquals("Basic", pathAndAuthorization[1]);
        String credentials = new String(Base64.getDecoder().decode(pathAndAuthorization[2]), StandardCharsets.UTF_8);
        // The decoded credentials are the signed-in user's name, which signIn starts with user-,
        // followed by an empty password.
        assertTrue(credentials.startsWith("user-") && credentials.endsWith(":"), credentials);
    }

    @Test
    void sqlDatasetTakesAQuotedParameterValueAsText() throws Exception {
        String url = ConnectionJobsTest.createRelatedTables();
        // Here the placeholder sits inside quotes in the query, and the value O'Brien holds a
        // quote itself, yet the query still runs and gives its two columns.
        Map<String, Object> dataSet = Map.of("name", "emp", "type", "SQL", "jdbcId", JDBC_ID,
                "query", "select e.id, e.name from rd_emp e where e.name = ':name'",
                "params", List.of(Map.of("paramName", ":name", "type", "VARCHAR", "view", "IN")));
        ResponseEntity<JsonNode> tested = testDataset(Map.of("dataSet2test", dataSet,
                "jdbc2test", Map.of("uniqueId", JDBC_ID, "vendor", "SQ_LITE", "url", url),
                "params", Map.of(":name", "O'Brien")));
        assertEquals("id:VARCHAR name:VARCHAR", cursorOf(tested));
    }

    @Test
    void sqlDatasetFailingOnALaterRowIsAnError() throws Exception {
        String url = ConnectionJobsTest.createRelatedTables();
        try (Connection con = DriverManager.getConnection(url); Statement st = con.createStatement()) {
            st.executeUpdate("create table rd_doc(id integer primary key, body text)");
            // Only the second row holds malformed JSON. json(body) therefore fails once that row
            // is reached, after the first row has been read, and the failure must still surface as
            // an error.
            st.executeUpdate("insert into rd_doc values (1, '[1]'), (2, '[2')");
        }
        Map<String, Object> dataSet = Map.of("name", "doc", "type", "SQL", "jdbcId", JDBC_ID,
                "query", "select id, json(body) as body from rd_doc order by id");
        ResponseEntity<JsonNode> tested = testDataset(Map.of("dataSet2test", dataSet,
                "jdbc2test", Map.of("uniqueId", JDBC_ID, "vendor", "SQ_LITE", "url", url)));
        assertEquals(HttpStatus.INTERNAL_SERVER_ERROR, tested.getStatusCode());
        assertTrue(tested.getBody().toString().contains("malformed JSON"), tested.getBody().toString());
    }
}
