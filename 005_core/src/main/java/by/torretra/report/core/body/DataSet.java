/*
 * Describes one data set of a template: its type, query, parameters, a cursor list of output
 * values, and references by id to a JDBC connection and an input parameter held elsewhere in the
 * Body. Equality uses only the unique id. mergeDeprecatedFields turns the legacy embedded JDBC and
 * input parameter objects into id references, moves the legacy id and SQL text into current
 * fields, and cascades to cursor values and parameters.
 */
package by.torretra.report.core.body;

import by.torretra.report.api.interfaces.Identifiable;
import by.torretra.report.core.body.enums.DataSetType;
import by.torretra.report.core.body.jdbc.JDBC;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;

/**
 * Наборы данных в шаблоне
 */
@Getter
@Setter
@ToString
@NoArgsConstructor
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class DataSet implements Serializable, Identifiable {

    private static final long serialVersionUID = 6654100790053070299L;

    @EqualsAndHashCode.Include
    private UUID uniqueId = UUID.randomUUID();
    private String name;
    private String description;
    private DataSetType type;
    private String query;
    /**
     * Resolved through Body.obtainJDBC and Body.obtainInParam rather than kept as objects.
     */
    private UUID jdbcId;
    private List<ParamProperty> params = new ArrayList<>();
    private UUID inParamId;
    private List<OutputValue> cursor = new ArrayList<>();

    @Deprecated
    private String sql;

    @Deprecated
    private UUID tempId;

    @Deprecated
    private JDBC jdbc;

    @Deprecated
    private InParam inParam;

    public DataSet(@NotNull final DataSetType type) {
        this.type = type;
    }

    public DataSet(@NotNull final String name) {
        this.name = name;
    }

    @Deprecated
    public void mergeDeprecatedFields() {
        if (jdbc != null) {
            // The embedded object is merged before its id is read, so the id kept is the one left
            // after its own migration; the same order holds for the input parameter.
            jdbc.mergeDeprecatedFields();
            jdbcId = jdbc.getUniqueId();
            jdbc = null;
        }

        if (inParam != null) {
            inParam.mergeDeprecatedFields();
            inParamId = inParam.getUniqueId();
            inParam = null;
        }

        if (tempId != null) {
            uniqueId = tempId;
            tempId = null;
        }

        if (cursor != null) {
            cursor.forEach(OutputValue::mergeDeprecatedFields);
        }

        if (params != null) {
            params.forEach(ParamProperty::mergeDeprecatedFields);
        }

        // Only non-blank legacy SQL replaces query; blank text leaves query as it is.
        if (StringUtils.isNotBlank(sql)) {
            query = sql;
            sql = null;
        }
    }

}
