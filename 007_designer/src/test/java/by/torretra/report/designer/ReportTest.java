/*
 * Integration tests that build report designs, post them to the report endpoint and read the
 * generated DOCX or XLSX back with POI to check the filled text and table rows. Each test signs
 * in, uploads a template built by Templates to obtain its Body design, then binds texts and the
 * first table to data sets: in-params, an XML table passed in the request, or an SQLite query. The
 * report answer holds the document bytes and a journal id. The first test also reads that journal
 * through both the session UI API and the HTTP Basic external API.
 */
package by.torretra.report.designer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import by.torretra.report.core.body.Body;
import by.torretra.report.core.body.DataSet;
import by.torretra.report.core.body.InParam;
import by.torretra.report.core.body.OutputValue;
import by.torretra.report.core.body.ParamProperty;
import by.torretra.report.core.body.enums.BindingType;
import by.torretra.report.core.body.enums.DataSetType;
import by.torretra.report.core.body.enums.DataType;
import by.torretra.report.core.body.enums.View;
import by.torretra.report.core.body.jdbc.JDBC;
import by.torretra.report.core.body.jdbc.Vendor;
import by.torretra.report.dto.bind.Json;
import by.torretra.report.dto.datasource.Cell;
import by.torretra.report.dto.datasource.Datasource;
import by.torretra.report.dto.datasource.Row;
import by.torretra.report.dto.datasource.Table;
import by.torretra.report.dto.file.FileDescription;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.jupiter.api.Test;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

class ReportTest extends DesignerTestBase {

    /**
     * Full name passed as the "fio" in-param; the fioDative and fioGenitive expressions decline
     * it, and the assertions expect the declined forms.
     */
    private static final String FIO = "Иванов Иван Иванович";

    /** JF.value gives a typed in-param's value, an untyped one's as "". */
    private static InParam inParam(String name) {
        InParam inParam = new InParam(name);
        inParam.setType(DataType.VARCHAR);
        return inParam;
    }

    /**
     * Registers a new data set of the given type in the design and returns it so callers can take
     * its unique id. For XML data sets the name must equal the key in the request's tables map and
     * the prefix of the table placeholders in the template.
     */
    private static DataSet dataSet(DataSetType type, String name, Body design) {
        DataSet dataSet = new DataSet(type);
        dataSet.setName(name);
        design.getDataSets().add(dataSet);
        return dataSet;
    }

    /** The design's first table draws its records from the data set, each placeholder from the field of its name. */
    private static void bindTable(Body design, DataSet dataSet) {
        // Only the first table is bound. Setting it dynamic makes its placeholder row repeat once
        // per record. Every placeholder is bound as VARCHAR, including numeric columns such as
        // qty.
        var table = design.getTables().get(0);
        table.setDataSetId(dataSet.getUniqueId());
        table.getProperty().getDynamic().setDynamic(true);
        table.getRows().forEach(row -> row.getCells().forEach(cell -> cell.getPlaceholders().forEach(
                ph -> ph.setBindingName(new OutputValue(ph.getName(), DataType.VARCHAR)))));
    }

    /**
     * Sends the design as a JSON string made with Json.MAPPER, together with the template bytes,
     * in-params and XML tables. It asserts a 200 answer and returns the body, whose /report/data
     * holds the base64 document and whose journalId names the journal.
     */
    private JsonNode createReport(Body design, FileDescription type, byte[] template, Map<String, String> inParams,
                                  Map<String, Table> tables, HttpHeaders auth) throws IOException {
        Datasource datasource = Datasource.builder().templateName("report").fileDescription(type)
                .template(template).design(Json.MAPPER.writeValueAsString(design))
                .inParams(inParams).tables(tables).build();
        ResponseEntity<JsonNode> answer = exchange("/ui/api/v1/report", HttpMethod.POST, datasource, auth,
                JsonNode.class);
        assertEquals(HttpStatus.OK, answer.getStatusCode());
        return answer.getBody();
    }

    @Test
    void docxReportIsFilledAndJournaled() throws IOException {
        HttpHeaders auth = signIn();
        // The uploaded docx yields three texts in paragraph order: city, whom and from. They are
        // addressed below by index 0, 1 and 2.
        Body design = Templates.body(rest, "docx", Templates.docx(), "t.docx", Templates.DOCX, auth);
        design.getInParams().addAll(List.of(inParam("fio"), inParam("city")));
        DataSet city = dataSet(DataSetType.IN_PARAM, "cityDs", design);
        city.getCursor().add(new OutputValue("city", DataType.VARCHAR));
        // Text 0 takes the "city" field of the IN_PARAM data set, whose cursor exposes the
        // in-param of that name.
        design.getTexts().get(0).setDataSetId(city.getUniqueId());
        design.getTexts().get(0).setBindingName(new OutputValue("city", DataType.VARCHAR));
        design.getTexts().get(1).applyExpression("fioDative(inParam(fio))");
        // Mixes the city field with the genitive of fio, giving "От Минск, " followed by the
        // genitive name.
        design.getTexts().get(2).applyExpression("{city} + ', ' + fioGenitive({fio})");
        bindTable(design, dataSet(DataSetType.XML, "orders", design));
        Table orders = new Table();
        // The header names the columns item and price as cells 1 and 2. Data cells use the same
        // numbers, and values stay strings, so "3.50" comes out unchanged.
        orders.getHeader().addAll(List.of(new Cell(1, "item"), new Cell(2, "price")));
        orders.getData().addAll(List.of(row(new Cell(1, "Чай"), new Cell(2, "3.50")),
                row(new Cell(1, "Кофе"), new Cell(2, "7"))));

        JsonNode answer = createReport(design, FileDescription.DOCX, Templates.docx(),
                Map.of("fio", FIO, "city", "Минск"), Map.of("orders", orders), auth);

        String text = docxText(answer);
        assertTrue(text.contains("Город: Минск\n"), text);
        assertTrue(text.contains("Выдано Иванову Ивану Ивановичу\n"), text);
        assertTrue(text.contains("От Минск, Иванова Ивана Ивановича\n"), text);
        // The header row stays as is, and the template row is replaced by one row per record. The
        // #{body} marker does not reach the output.
        assertTrue(text.contains("Товар\tЦена\nЧай\t3.50\nКофе\t7\n"), text);

        String journalId = answer.get("journalId").asText();
        JsonNode journal = exchange("/ui/api/v1/journal/" + journalId, HttpMethod.GET, null, auth, JsonNode.class)
                .getBody();
        assertEquals(journalId, journal.get("bid").asText());
        // The journal must list at least these four operations and no error messages.
        List<String> operations = journal.get("operations").findValuesAsText("operationType");
        assertTrue(operations.containsAll(List.of("CREATE_REPORT", "MERGE_BODY", "PROCESS_TABLES", "MERGE_HTML")),
                operations.toString());
        assertEquals(0, journal.get("errorMessages").size(), journal.get("errorMessages").toString());

        // A fresh Basic user reads the same journal through the external API. It must see the same
        // operations and the same report bytes.
        JsonNode external = basic().getForEntity("/ext/api/v3/journal/" + journalId, JsonNode.class).getBody();
        assertEquals(journal.get("operations"), external.get("operations"));
        assertEquals(journal.at("/report/data"), external.at("/report/data"));
    }

    @Test
    void tableWithCyrillicNameIsFilled() throws IOException {
        HttpHeaders auth = signIn();
        // Same template as above but with a Cyrillic table name. The data set name, the tables key
        // and the placeholder prefix must all match "заказы".
        Body design = Templates.body(rest, "docx", Templates.docx("заказы"), "t.docx", Templates.DOCX, auth);
        bindTable(design, dataSet(DataSetType.XML, "заказы", design));
        Table orders = new Table();
        orders.getHeader().addAll(List.of(new Cell(1, "item"), new Cell(2, "price")));
        orders.getData().add(row(new Cell(1, "Чай"), new Cell(2, "3.50")));

        JsonNode answer = createReport(design, FileDescription.DOCX, Templates.docx("заказы"), Map.of(),
                Map.of("заказы", orders), auth);

        String text = docxText(answer);
        assertTrue(text.contains("Товар\tЦена\nЧай\t3.50\n"), text);
    }

    /** With no file description, the report takes its format from the OUT_FORMAT in-param. */
    @Test
    void formatComesFromOutFormat() throws IOException {
        HttpHeaders auth = signIn();
        Body design = Templates.body(rest, "xlsx", Templates.xlsx(), "t.xlsx", Templates.XLSX, auth);

        // A null file description leaves OUT_FORMAT to pick the format. The content type comes
        // back as "XLSX" and the data opens as a one-sheet workbook.
        JsonNode answer = createReport(design, null, Templates.xlsx(), Map.of("OUT_FORMAT", "XLSX"), Map.of(), auth);

        assertEquals("XLSX", answer.at("/report/fileDescription/contentType").asText());
        try (XSSFWorkbook book = new XSSFWorkbook(new ByteArrayInputStream(answer.at("/report/data").binaryValue()))) {
            assertEquals(1, book.getNumberOfSheets());
        }
    }

    @Test
    void xlsxReportIsFilledFromSqlite() throws IOException, SQLException {
        // A fresh SQLite file in a temp directory holds three goods with qty 3, 25 and 10.
        Path db = Files.createTempDirectory("report-test").resolve("goods.db");
        try (Connection con = DriverManager.getConnection("jdbc:sqlite:" + db)) {
            con.createStatement().execute("create table goods (name text, qty integer)");
            try (PreparedStatement insert = con.prepareStatement("insert into goods values (?, ?)")) {
                for (Object[] good : new Object[][]{{"Шайба", 3}, {"Гайка", 25}, {"Болт", 10}}) {
                    insert.setString(1, (String) good[0]);
                    insert.setInt(2, (Integer) good[1]);
                    insert.executeUpdate();
                }
            }
        }
        HttpHeaders auth = signIn();
        Body design = Templates.body(rest, "xlsx", Templates.xlsx(), "t.xlsx", Templates.XLSX, auth);
        design.getInParams().addAll(List.of(inParam("fio"), inParam("minqty")));
        DataSet fio = dataSet(DataSetType.IN_PARAM, "fioDs", design);
        fio.getCursor().add(new OutputValue("fio", DataType.VARCHAR));
        design.getTexts().get(0).setDataSetId(fio.getUniqueId());
        design.getTexts().get(0).setBindingName(new OutputValue("fio", DataType.VARCHAR));
        // Text 0 is bound to the fio data set and also given an expression; the assertion below
        // expects the expression's dative output.
        design.getTexts().get(0).applyExpression("fioDative(inParam(fio))");
        JDBC jdbc = new JDBC(Vendor.SQ_LITE);
        jdbc.setUrl("jdbc:sqlite:" + db);
        design.getSetting().getJdbcList().add(jdbc);
        DataSet goods = dataSet(DataSetType.SQL, "goods", design);
        goods.setJdbcId(jdbc.getUniqueId());
        // MINQTY is filled from the in-param "minqty" as NUMERIC. With "5", qty 3 is dropped and
        // the two remaining rows are ordered by name, Болт before Гайка.
        goods.setQuery("select name, qty from goods where qty >= MINQTY order by name");
        goods.getParams().add(new ParamProperty("MINQTY", DataType.NUMERIC, View.IN, BindingType.IN_PARAM, "minqty"));
        bindTable(design, goods);

        JsonNode answer = createReport(design, FileDescription.XLSX, Templates.xlsx(),
                Map.of("fio", FIO, "minqty", "5"), Map.of(), auth);

        try (XSSFWorkbook book = new XSSFWorkbook(new ByteArrayInputStream(answer.at("/report/data").binaryValue()))) {
            XSSFSheet sheet = book.getSheetAt(0);
            DataFormatter cells = new DataFormatter();
            // Row 0 is the text cell. Template row 2 expands to rows 2 and 3, one per matching
            // good, so row 4 stays absent.
            assertEquals("Выдано Иванову Ивану Ивановичу", cells.formatCellValue(sheet.getRow(0).getCell(0)));
            assertEquals(List.of("Болт", "10"), List.of(cells.formatCellValue(sheet.getRow(2).getCell(0)),
                    cells.formatCellValue(sheet.getRow(2).getCell(1))));
            assertEquals(List.of("Гайка", "25"), List.of(cells.formatCellValue(sheet.getRow(3).getCell(0)),
                    cells.formatCellValue(sheet.getRow(3).getCell(1))));
            assertNull(sheet.getRow(4));
        }
    }

    @Test
    void unknownJournalIsNotFound() {
        // A random id that no journal has; both APIs must answer 500 with the same "not found"
        // message.
        String journalId = UUID.randomUUID().toString();
        ResponseEntity<String> ui = exchange("/ui/api/v1/journal/" + journalId, HttpMethod.GET, null, signIn(),
                String.class);
        ResponseEntity<String> external = basic().getForEntity("/ext/api/v3/journal/" + journalId, String.class);
        for (ResponseEntity<String> answer : List.of(ui, external)) {
            assertEquals(HttpStatus.INTERNAL_SERVER_ERROR, answer.getStatusCode());
            assertTrue(answer.getBody().contains("Journal " + journalId + " was not found"), answer.getBody());
        }
    }

    /** A first-seen HTTP Basic name is created as a user by the designer. */
    private TestRestTemplate basic() {
        // Each call makes a new name, so each caller is a fresh user with password "secret".
        return rest.withBasicAuth("ext-" + UUID.randomUUID(), "secret");
    }

    private static String docxText(JsonNode answer) throws IOException {
        // Jackson decodes the base64 /report/data into bytes. The extractor ends paragraphs and
        // table rows with \n and separates cells with \t, which is the layout the assertions
        // match.
        try (XWPFDocument doc = new XWPFDocument(new ByteArrayInputStream(answer.at("/report/data").binaryValue()));
             XWPFWordExtractor extractor = new XWPFWordExtractor(doc)) {
            return extractor.getText();
        }
    }

    private static Row row(Cell... cells) {
        Row row = new Row();
        row.getCells().addAll(List.of(cells));
        return row;
    }
}
