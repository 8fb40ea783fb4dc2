/*
 * Tests the connection endpoints over HTTP against a SQLite file built once for the class. A
 * connection test returns the product and driver details, a test of an unreachable file returns an
 * error, and the structure call lists each table with its columns and keys. DatasetJobsTest also
 * calls createRelatedTables. Each call makes a separate database in a new temp directory.
 */
package by.torretra.report.designer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

/**
 * Connection test and database structure over HTTP, on a SQLite file with two related tables.
 */
class ConnectionJobsTest extends DesignerTestBase {

    /**
     * Set once in BeforeAll and shared by every test here; none of them write to the database.
     */
    static String url;

    @BeforeAll
    static void createDatabase() throws Exception {
        url = createRelatedTables();
    }

    /**
     * A SQLite file with rd_dept and rd_emp, rd_emp.dept_id referencing rd_dept.id; answers its JDBC url.
     */
    static String createRelatedTables() throws Exception {
        // A fresh temp directory on every call, so repeated calls never see each other's tables or
        // rows.
        Path file = Files.createTempDirectory("designer-jdbc").resolve("rd.db");
        String url = "jdbc:sqlite:" + file;
        // SQLite creates the file on first connection. The inserts give each employee a department
        // that exists, so the foreign key holds.
        try (Connection con = DriverManager.getConnection(url); Statement st = con.createStatement()) {
            st.executeUpdate("create table rd_dept(id integer primary key, name varchar(40))");
            st.executeUpdate("create table rd_emp(id integer primary key, name varchar(40), "
                    + "dept_id integer references rd_dept(id))");
            st.executeUpdate("insert into rd_dept values (1, 'Sales'), (2, 'IT')");
            st.executeUpdate("insert into rd_emp values (1, 'Ann', 1), (2, 'Bob', 2)");
        }
        return url;
    }

    @Test
    void connectionTestAnswersProductAndDriver() {
        ResponseEntity<JsonNode> info = exchange("/ui/api/v1/connection/test", HttpMethod.POST,
                Map.of("vendor", "SQ_LITE", "url", url), signIn(), JsonNode.class);
        assertEquals(HttpStatus.OK, info.getStatusCode());
        // The vendor name is passed as the enum constant SQ_LITE; the answer carries the names the
        // driver reports about itself.
        assertEquals("SQLite", info.getBody().get("databaseProductName").asText());
        assertEquals("SQLite JDBC", info.getBody().get("driverName").asText());
        // Versions depend on the driver on the classpath, so the test only checks that they are
        // present as text.
        assertNotNull(info.getBody().get("databaseProductVersion").textValue());
        assertNotNull(info.getBody().get("driverVersion").textValue());
    }

    @Test
    void connectionTestOfMissingDatabaseAnswersError() {
        // The directory does not exist, so SQLite cannot create the file and the connection fails.
        ResponseEntity<JsonNode> error = exchange("/ui/api/v1/connection/test", HttpMethod.POST,
                Map.of("vendor", "SQ_LITE", "url", "jdbc:sqlite:/no-such-dir/rd.db"), signIn(), JsonNode.class);
        assertEquals(HttpStatus.INTERNAL_SERVER_ERROR, error.getStatusCode());
        // The error body carries localizedMessages, and they must contain the path so the user can
        // see which file failed; the whole body is the failure message.
        assertTrue(error.getBody().get("localizedMessages").toString().contains("no-such-dir"), error.getBody().toString());
    }

    @Test
    void structureHasColumnsPrimaryAndForeignKeys() {
        ResponseEntity<JsonNode> tables = exchange("/ui/api/v1/connection/structure", HttpMethod.POST,
                Map.of("vendor", "SQ_LITE", "url", url), signIn(), JsonNode.class);
        assertEquals(HttpStatus.OK, tables.getStatusCode());
        // The body is a JSON array with exactly the two tables created above.
        assertEquals(2, tables.getBody().size());
        JsonNode emp = null;
        // The order of the tables is not fixed, so rd_emp is looked up by name.
        for (JsonNode table : tables.getBody()) {
            if ("rd_emp".equals(table.get("name").asText())) {
                emp = table;
            }
        }
        assertNotNull(emp, tables.getBody().toString());
        JsonNode columns = emp.get("columns");
        // Columns come in declaration order, so index 0 is the primary key id and index 2 is the
        // foreign key dept_id.
        assertEquals("[id, name, dept_id]", columns.findValuesAsText("name").toString());
        assertTrue(columns.get(0).get("isPrimaryKey").asBoolean());
        assertTrue(columns.get(2).get("isForeignKey").asBoolean());
        // The key entry names both its own column and the column and table it references.
        JsonNode key = emp.get("foreignKeys").get(0);
        assertEquals("dept_id", key.get("columnName").asText());
        assertEquals("rd_dept", key.get("primaryKeyTableName").asText());
        assertEquals("id", key.get("primaryKeyColumnName").asText());
    }
}
