/*
 * Wraps one report Body, built directly or parsed from JSON, and runs operations on it: JSON
 * serialization, merging with a second body into a new one, default binding of its texts, and
 * building an empty in-param map. Both constructors call mergeDeprecatedFields on the body before
 * anything else, so every later method works on the body after that step. Merging only reads
 * sourceBody and returns a separate Body assembled from CoreUtils.getClone copies.
 * bindPlaceholdersDefault changes sourceBody in place, and getSourceBody returns that same
 * instance.
 */
package by.torretra.report.core.body.processing;

import by.torretra.report.core.body.Body;
import by.torretra.report.core.body.Cell;
import by.torretra.report.core.body.DataSet;
import by.torretra.report.core.body.InParam;
import by.torretra.report.core.body.OutputValue;
import by.torretra.report.core.body.Placeholder;
import by.torretra.report.core.body.Row;
import by.torretra.report.core.body.Table;
import by.torretra.report.core.body.enums.DataSetType;
import by.torretra.report.core.body.enums.DataType;
import by.torretra.report.core.utils.CoreUtils;
import by.torretra.report.dto.bind.Json;

import com.fasterxml.jackson.core.JsonProcessingException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Operator for body.
 */
public class BodyOperator {
    private static final Logger log = LoggerFactory.getLogger(BodyOperator.class);

    /**
     * The body every method reads; among the methods, only bindPlaceholdersDefault writes to it.
     */
    private final Body sourceBody;

    public BodyOperator(@NotNull Body sourceBody) {
        this.sourceBody = sourceBody;
        this.sourceBody.mergeDeprecatedFields();
    }

    /**
     * Parse failures do not propagate: the Jackson error is logged and an empty Body is used
     * instead, so a bad JSON string still yields a working operator over a default body.
     */
    public BodyOperator(@NotNull String sourceBody) {
        Body tempBody;
        try {
            tempBody = Json.MAPPER.readValue(sourceBody, Body.class);
        } catch (JsonProcessingException e) {
            log.error(e.getMessage(), e);
            tempBody = new Body();
        }

        this.sourceBody = tempBody;
        this.sourceBody.mergeDeprecatedFields();
    }

    /**
     * Serialize body to json string.
     */
    public String serialize2json() {
        // Stays empty when Jackson fails to write the body, so callers get an empty string rather
        // than an exception.
        String jsonBody = "";
        try {
            jsonBody = Json.MAPPER.writeValueAsString(this.sourceBody);
        } catch (JsonProcessingException e) {
            log.error(e.getMessage(), e);
        }
        return jsonBody;
    }

    /**
     * Create a new body: settings, in params, variables and data sets are cloned from <b>sourceBody</b>;
     * for every element of <b>body2mergeWith.getTables()</b> or <b>body2mergeWith.getTexts()</b>
     * (also of header and footer) an element is added to the new body. With missing Text or Table:
     * add element from <b>body2mergeWith</b>. With existing Text or Table: add element based on sourceBody.
     *
     * @param body2mergeWith - body to merge with.
     */
    @NotNull
    public Body mergeWithAndGetNewBody(@NotNull Body body2mergeWith) {
        final Body mergedBody = new Body();

        mergedBody.setSetting(CoreUtils.getClone(this.sourceBody.getSetting()));

        // fields of existing entities taken from sourceBody
        mergedBody.setInParams(CoreUtils.getClone(this.sourceBody.getInParams()));
        mergedBody.setVariables(CoreUtils.getClone(this.sourceBody.getVariables()));
        mergedBody.setDataSets(CoreUtils.getClone(this.sourceBody.getDataSets()));

        // Each merged list follows the order and membership of body2mergeWith, so entries that
        // exist only in sourceBody are dropped; the header and footer lists below are merged the
        // same way.
        mergedBody.setTables(_mergeWithAndGetNewTableList(this.sourceBody.getTables(), body2mergeWith.getTables()));
        mergedBody.setTexts(_mergeWithAndGetNewPlaceholderList(this.sourceBody.getTexts(), body2mergeWith.getTexts()));

        mergedBody.getHeader().setTables(
                _mergeWithAndGetNewTableList(this.sourceBody.getHeader().getTables(), body2mergeWith.getHeader().getTables())
        );
        mergedBody.getHeader().setTexts(
                _mergeWithAndGetNewPlaceholderList(this.sourceBody.getHeader().getTexts(), body2mergeWith.getHeader().getTexts())
        );

        mergedBody.getFooter().setTables(
                _mergeWithAndGetNewTableList(this.sourceBody.getFooter().getTables(), body2mergeWith.getFooter().getTables())
        );
        mergedBody.getFooter().setTexts(
                _mergeWithAndGetNewPlaceholderList(this.sourceBody.getFooter().getTexts(), body2mergeWith.getFooter().getTexts())
        );

        return mergedBody;
    }

    /**
     * Builds one entry per placeholder of phList2mergeWith, in its order, matched by name: if
     * phList2merge has a placeholder with that name, the first such one is cloned, otherwise the
     * phList2mergeWith one is. For example, phList2merge [a1, b] and phList2mergeWith [a2, c],
     * where a1 and a2 are both named a, give clones of [a1, c].
     */
    @NotNull
    private List<Placeholder> _mergeWithAndGetNewPlaceholderList(
            @NotNull List<Placeholder> phList2merge, @NotNull List<Placeholder> phList2mergeWith) {

        List<Placeholder> mergedList = new ArrayList<>();
        for (Placeholder ph2mergeWith : phList2mergeWith) {
            if (phList2merge.stream()
                    .noneMatch(ph2merge -> ph2merge.getName().equals(ph2mergeWith.getName()))) {

                mergedList.add(CoreUtils.getClone(ph2mergeWith));

            } else {
                // A match always exists here because noneMatch was false; findFirst picks the
                // earliest one when names repeat.
                phList2merge.stream()
                        .filter(ph2merge -> ph2merge.getName().equals(ph2mergeWith.getName()))
                        .findFirst()
                        .ifPresent(ph2merge -> {
                            mergedList.add(CoreUtils.getClone(ph2merge));
                        });
            }
        }
        return mergedList;
    }

    /**
     * Same name matching as for placeholders, keyed by table name, but a table found in both lists
     * is rebuilt by _mergeWithAndGetNewTable rather than cloned whole.
     */
    @NotNull
    private List<Table> _mergeWithAndGetNewTableList(@NotNull List<Table> tableList2Merge, @NotNull List<Table> tableList2MergeWith) {
        List<Table> mergedTableList = new ArrayList<>();
        for (Table table2mergeWith : tableList2MergeWith) {
            if (tableList2Merge.stream()
                    .noneMatch(table2merge -> table2merge.getTableName().equals(table2mergeWith.getTableName()))) {

                mergedTableList.add(CoreUtils.getClone(table2mergeWith));

            } else {
                tableList2Merge.stream()
                        .filter(table2merge -> table2merge.getTableName().equals(table2mergeWith.getTableName()))
                        .findFirst()
                        .ifPresent(table2merge -> {
                            Table mergedTable = _mergeWithAndGetNewTable(table2merge, table2mergeWith);
                            mergedTableList.add(mergedTable);
                        });
            }
        }
        return mergedTableList;
    }

    /**
     * Returns a clone of table2Merge whose start rows and row and cell layout come from
     * table2MergeWith. Placeholders are taken from table2Merge wherever a name matches, together
     * with the properties of the cell and row that held them.
     */
    private Table _mergeWithAndGetNewTable(@NotNull Table table2Merge, @NotNull Table table2MergeWith) {
        Table clone = CoreUtils.getClone(table2Merge);

        clone.setFirstBodyRow(table2MergeWith.getFirstBodyRow());
        clone.setFirstHeaderRow(table2MergeWith.getFirstHeaderRow());

        // The clone's own rows are discarded; every row is rebuilt from the layout of
        // table2MergeWith.
        clone.setRows(new ArrayList<>());

        for (Row rdocx : table2MergeWith.getRows()) {

            Row r = new Row(new ArrayList<>());

            for (Cell cdocx : rdocx.getCells()) {

                Cell c = new Cell(new ArrayList<>());

                for (Placeholder pdocx : cdocx.getPlaceholders()) {

                    // Set on the first name match; it ends all three search loops below.
                    boolean add = false;

                    // take the first placeholder with the same name from table2Merge, otherwise clone pdocx
                    for (Row rjson : table2Merge.getRows()) {

                        for (Cell cjson : rjson.getCells()) {

                            for (Placeholder pjson : cjson.getPlaceholders()) {
                                if (pdocx.getName().equals(pjson.getName())) {
                                    // Properties are overwritten on each match, so a cell or row
                                    // whose placeholders are found in different source rows keeps
                                    // the last match's properties. Example: placeholders A and B
                                    // in one cell, with A found in source row 1 (row property P1)
                                    // and B in source row 3 (P3), leave the row with P3.
                                    c.setProperty(CoreUtils.getClone(cjson.getProperty()));
                                    c.getPlaceholders().add(CoreUtils.getClone(pjson));
                                    r.setProperty(CoreUtils.getClone(rjson.getProperty()));
                                    add = true;
                                    break;
                                }
                            }

                            if (add) {
                                break;
                            }
                        }

                        if (add) {
                            break;
                        }
                    }

                    if (!add) {
                        // An unmatched placeholder is cloned as is, and no cell or row property is
                        // set from it.
                        c.getPlaceholders().add(CoreUtils.getClone(pdocx));
                    }
                }

                // Cells left without placeholders are skipped, and rows left without cells are
                // skipped below, so empty layout cells of table2MergeWith do not reach the result.
                if (!c.getPlaceholders().isEmpty()) {
                    r.getCells().add(c);
                }
            }

            if (!r.getCells().isEmpty()) {
                // bodyPart comes from the table2MergeWith row, not from any matched source row.
                r.setBodyPart(rdocx.isBodyPart());
                clone.getRows().add(r);
            }
        }

        return clone;
    }

    /**
     * Method for creating default binding objects for all texts of the body.
     */
    public void bindPlaceholdersDefault() {
        /* bind placeholders with dataSet */
        Set<String> pNameSet = this.sourceBody.getTexts().stream().map(Placeholder::getName).collect(Collectors.toSet());
        // Collecting names into a set gives one InParam and one IN_PARAM DataSet per distinct
        // name, so placeholders that share a name share one data set through dsMap.
        Map<String, DataSet> dsMap = new HashMap<>();

        for (String pName : pNameSet) {
            /* create and add In Param */
            InParam ip = new InParam(pName);
            this.sourceBody.getInParams().add(ip);

            /* create and add dataSet */
            DataSet ds = new DataSet();
            ds.setName(pName);
            ds.setType(DataSetType.IN_PARAM);
            dsMap.put(pName, ds);
            this.sourceBody.getDataSets().add(ds);
        }

        // Every lookup finds a data set, because dsMap was filled from the names of these same
        // texts; each placeholder gets that data set's id and a VARCHAR output value named after
        // itself.
        for (Placeholder p : this.sourceBody.getTexts()) {
            DataSet ds = dsMap.get(p.getName());
            p.setDataSetId(ds.getUniqueId());
            p.setBindingName(new OutputValue(p.getName(), DataType.VARCHAR));
        }
    }

    /**
     * Method creates map with existing In Params and Empty values.
     */
    public Map<String, String> createInParamsMapWithEmptyValuesAndGet() {
        // Duplicate in-param names collapse into one key; every value is an empty string.
        Map<String, String> params = new HashMap<>();
        for (InParam ip : this.sourceBody.getInParams()) {
            params.put(ip.getName(), "");
        }
        return params;
    }

    public Body getSourceBody() {
        return sourceBody;
    }
}
