/*
 * Models a report table as rows of cells of placeholders, plus a TableProperty that holds
 * ordering, expression, dynamic, numbering, grouping and sorting settings. The expression methods
 * read and write through property. mergeDeprecatedFields moves the legacy flat fields into
 * property, recurses into rows, groups, sorts and property, and clears each field it moves.
 * Equality uses only uniqueId.
 */
package by.torretra.report.core.body;

import by.torretra.report.api.interfaces.Identifiable;
import by.torretra.report.core.body.property.TableProperty;
import by.torretra.report.core.jexl.IJexl;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.apache.commons.lang3.StringUtils;

/**
 * Таблица для отчёта
 */
@Data
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class Table implements Serializable, Identifiable, IJexl {
    private static final long serialVersionUID = 7382549516767145185L;
    /**
     * Уникальный идентификатор
     */
    @EqualsAndHashCode.Include
    private UUID uniqueId = UUID.randomUUID();
    /**
     * Имя таблицы
     */
    private String tableName;
    /**
     * Идентификатор {@link DataSet}
     */
    private UUID dataSetId;
    /**
     * Строки таблицы
     */
    private List<Row> rows = new ArrayList<>();
    /**
     * Свойства таблицы
     */
    private TableProperty property = new TableProperty();

    /**
     * Номер первой строчки заголовка
     */
    private int firstHeaderRow;
    /**
     * Номер первой строчки с данными
     */
    private int firstBodyRow;

    /**
     * @deprecated Вместо этого поля используйте {@link Table#dataSetId}.
     */
    @Deprecated
    private DataSet dataSet;
    /**
     * @deprecated Переносится в порядок таблицы в {@link Table#property}.
     */
    @Deprecated
    private Integer orderTable;
    /**
     * @deprecated Переносится в настройки динамики в {@link Table#property}.
     */
    @Deprecated
    private Boolean dynamic;
    /**
     * @deprecated Переносится в выражение в {@link Table#property}.
     */
    @Deprecated
    private String expression;
    /**
     * @deprecated Переносится в настройки нумерации в {@link Table#property}.
     */
    @Deprecated
    private Boolean numbering;
    /**
     * @deprecated Переносится в группировки в {@link Table#property}.
     */
    @Deprecated
    private List<GroupBy> groupby;
    /**
     * @deprecated Переносится в сортировки в {@link Table#property}.
     */
    @Deprecated
    private List<SortBy> sortby;
    /**
     * @deprecated Переносится в выражение нумерации в {@link Table#property}.
     */
    @Deprecated
    private String startNumExpression;

    /**
     * Scans rows, then cells, then placeholders in list order and returns the first placeholder
     * whose binding name matches. Placeholders with no binding name are skipped, and null means no
     * match was found.
     */
    @JsonIgnore
    public Placeholder getGroupPlaceholderByBindingName(String bindingName) {
        for (Row row : getRows()) {
            for (Cell cell : row.getCells()) {
                for (Placeholder ph : cell.getPlaceholders()) {
                    // The comparison uses String.equals, so it is exact and case-sensitive.
                    if (ph.getBindingName() != null && ph.getBindingName().getName().equals(bindingName)) {
                        return ph;
                    }
                }
            }
        }
        return null;
    }

    @Override
    @JsonIgnore
    public void applyExpression(String expression) {
        // Requires a non-null property; after setProperty(null) this call, obtainExpression and
        // the migration steps below throw NullPointerException.
        this.getProperty().getExpression().setExpression(expression);
    }

    @Override
    @JsonIgnore
    public String obtainExpression() {
        return this.getProperty().getExpression().getExpression();
    }

    /**
     * Rows are migrated first. Each legacy field is moved only when set and is then nulled, so
     * running the method again changes nothing further.
     */
    @Deprecated
    public void mergeDeprecatedFields() {
        if (rows != null) {
            rows.forEach(Row::mergeDeprecatedFields);
        }

        if (dataSet != null) {
            // The embedded data set migrates before its uniqueId is read, so dataSetId gets the id
            // as it stands after that migration. The object is then dropped, and only the
            // reference remains.
            dataSet.mergeDeprecatedFields();
            dataSetId = dataSet.getUniqueId();
            dataSet = null;
        }

        if (orderTable != null) {
            getProperty().setOrderTable(orderTable);
            orderTable = null;
        }

        if (dynamic != null) {
            getProperty().getDynamic().setDynamic(dynamic);
            dynamic = null;
        }

        // Blank legacy strings such as "" or "  " are not moved and not cleared, so they never
        // overwrite the expression already in property. The same applies to startNumExpression
        // below.
        if (StringUtils.isNotBlank(expression)) {
            getProperty().getExpression().setExpression(expression);
            expression = null;
        }

        if (numbering != null) {
            getProperty().getDynamic().getNumbering().setNumbering(numbering);
            numbering = null;
        }

        if (StringUtils.isNotBlank(startNumExpression)) {
            getProperty().getDynamic().getNumbering().getExpression().setExpression(startNumExpression);
            startNumExpression = null;
        }

        // Groups and sorts each run their own migration before they are appended to the property
        // lists; existing entries are kept, not replaced. For SortBy this settles a swapped
        // uniqueId before insertion.
        if (groupby != null) {
            groupby.forEach(GroupBy::mergeDeprecatedFields);
            getProperty().getDynamic().getGroup().getGroups().addAll(groupby);
            groupby = null;
        }

        if (sortby != null) {
            sortby.forEach(SortBy::mergeDeprecatedFields);
            getProperty().getDynamic().getSort().getSortList().addAll(sortby);
            sortby = null;
        }

        // Property migration runs last, so it sees the values just copied into it.
        if (property != null) {
            property.mergeDeprecatedFields();
        }
    }
}
