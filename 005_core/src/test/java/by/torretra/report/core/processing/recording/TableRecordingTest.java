/*
 * Checks how RecordingServiceImpl sorts a table's records and how GroupTreeMaker builds groups,
 * using recordings made by hand. service gives a service over an empty Body with its own JEXL, and
 * row makes a one-field record. sortedNames sorts such records by the field name and reads the
 * values back in order. The tests cover null and empty sort values in both directions, a record
 * missing its first group field, and comparing fields of different value types.
 */
package by.torretra.report.core.processing.recording;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import by.torretra.report.api.xml.XMLParamMap;
import by.torretra.report.core.body.Body;
import by.torretra.report.core.body.Cell;
import by.torretra.report.core.body.GroupBy;
import by.torretra.report.core.body.OutputValue;
import by.torretra.report.core.body.Placeholder;
import by.torretra.report.core.body.Row;
import by.torretra.report.core.body.SortBy;
import by.torretra.report.core.body.Table;
import by.torretra.report.core.body.enums.DataType;
import by.torretra.report.core.body.enums.SortDest;
import by.torretra.report.core.jexl.JEXL;
import by.torretra.report.core.processing.document.ReportContext;
import by.torretra.report.core.processing.table.GroupTree;
import by.torretra.report.core.processing.table.GroupTreeMaker;
import by.torretra.report.core.processing.table.RowCopy;
import by.torretra.report.core.recording.Recording;
import by.torretra.report.core.recording.RecordingField;
import by.torretra.report.core.recording.RecordingRow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

/**
 * Sorting and grouping of a table's rows.
 */
class TableRecordingTest {

    private static RecordingServiceImpl service() {
        Body body = new Body();
        ReportContext context = new ReportContext(new XMLParamMap(), UUID.randomUUID());
        context.setBody(body);
        context.setJexl(JEXL.builder().body(body).build());
        return new RecordingServiceImpl(context);
    }

    private static RecordingRow row(String binding, Object value) {
        // The field list is copied into an ArrayList, so it is mutable, unlike the List.of it
        // comes from.
        return new RecordingRow(new ArrayList<>(List.of(RecordingField.builder().binding(binding).value(value).build())));
    }

    private static List<Object> sortedNames(SortDest destination, Object... names) {
        Table table = new Table();
        table.setTableName("t");
        SortBy sortBy = new SortBy();
        sortBy.setOutputValue(new OutputValue("name", DataType.VARCHAR));
        // A single sort level, order 1, on the VARCHAR output value name.
        sortBy.setOrder(1);
        sortBy.setDestination(destination);
        table.getProperty().getDynamic().getSort().getSortList().add(sortBy);
        List<RecordingRow> rows = Arrays.stream(names).map(name -> row("name", name)).toList();

        // The table and the recording share the name t; createTableRecording answers the sorted
        // records through getBody.
        Recording body = service().createTableRecording(table, new Recording("t", rows)).getBody();
        return body.getRows().stream().map(r -> r.getFieldByName("name").getValue()).toList();
    }

    @Test
    void rowWithoutValueInTheSortColumnIsSortedFirst() {
        // Arrays.asList is used because List.of rejects null elements.
        assertEquals(Arrays.asList(null, "b"), sortedNames(SortDest.ASC, "b", null));
    }

    @Test
    void descendingSortPutsEmptyValuesFirst() {
        // Descending order reverses a and b but still puts the empty string first, so empty values
        // go first in either direction rather than sorting as the smallest text.
        assertEquals(List.of("", "b", "a"), sortedNames(SortDest.DESC, "a", "", "b"));
    }

    @Test
    void recordWithoutFirstGroupValueIsKeptUnderItsSecondGroup() {
        Table table = new Table();
        // The table's only row holds placeholders for both group fields, dept and name.
        table.getRows().add(new Row(List.of(new Cell(new ArrayList<>(List.of(
                new Placeholder("dept", new OutputValue("dept", DataType.VARCHAR)),
                new Placeholder("name", new OutputValue("name", DataType.VARCHAR))))))));
        List<GroupBy> groups = new ArrayList<>();
        for (String level : List.of("dept", "name")) {
            GroupBy groupBy = new GroupBy();
            groupBy.setOutputValue(new OutputValue(level, DataType.VARCHAR));
            // Orders 1 and 2 make dept the outer group and name the inner one.
            groupBy.setOrder(groups.size() + 1);
            groups.add(groupBy);
        }
        // The record has a name field and no dept field at all; next moves onto it, so getCurrent
        // answers it.
        Recording recording = new Recording("t", row("name", "Ann"));
        recording.next();

        // The lambda answers the first row copy it is given. The only copy wraps a plain Object,
        // so no real document row is needed.
        GroupTree<Object> tree = new GroupTreeMaker<Object>((rows, name) -> rows.get(0), service()) { }
                .createGroupTree(List.of(new RowCopy<>(new Object(), null)), table, recording, 1, groups, null);

        assertNotNull(tree);
        // The missing dept level is skipped: the node answered holds the name field, and its data
        // is the single current record.
        assertEquals("Ann", tree.getField().getValue());
        assertEquals(List.of(recording.getCurrent()), tree.getData());
    }

    @Test
    void fieldsOfDifferentTypesCompareAlikeBothWays() {
        RecordingField number = RecordingField.builder().value(1).build();
        RecordingField text = RecordingField.builder().value("x").build();
        // Whatever order a number and a text get, comparing them the other way round must give the
        // opposite sign, as Comparable requires.
        assertEquals(-Integer.signum(number.compareTo(text)), Integer.signum(text.compareTo(number)));
    }
}
