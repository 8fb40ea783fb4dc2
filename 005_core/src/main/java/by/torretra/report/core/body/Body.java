/*
 * Models a report template's description: settings, input parameters, variables, data sets, text
 * placeholders, tables, header and footer, with Lombok generating accessors, equals and hashCode.
 * Name lookups scan a list in order and return the first exact, case-sensitive match, while id
 * lookups hand the list to ListUtils and return its Optional. mergeDeprecatedFields asks each part
 * to move legacy fields into current ones, then marks the body as the current version.
 */
package by.torretra.report.core.body;

import by.torretra.report.core.body.jdbc.JDBC;
import by.torretra.report.core.utils.ListUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import lombok.Data;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Тело описания шаблона
 */
@Data
public class Body implements Serializable {

    private static final long serialVersionUID = -7719447555745234291L;
    private static final Logger log = LoggerFactory.getLogger(Body.class);
    /**
     * Version that mergeDeprecatedFields raises older bodies to; a new Body starts at 1 and so
     * counts as old until merged.
     */
    private static final int CURRENT_VERSION = 2;

    private int version = 1;
    private Setting setting = new Setting();
    private List<InParam> inParams = new ArrayList<>();
    private List<Variable> variables = new ArrayList<>();
    private List<DataSet> dataSets = new ArrayList<>();
    private List<Placeholder> texts = new ArrayList<>();
    private List<Table> tables = new ArrayList<>();
    private RunningTitle header = new RunningTitle();
    private RunningTitle footer = new RunningTitle();

    /**
     * Проверяет есть ли входящий параметр в списке всех параметров отчета.
     */
    public boolean hasInParameter(@NotNull final String name) {
        // Every InParam in the list needs a non-null name, since equals is called on it.
        for (InParam in : getInParams()) {
            if (in.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Получить входящую параметр отчет по наименованию.
     */
    public InParam obtainInParameter(@NotNull final String name) {
        // With duplicate names the first entry in list order is returned; a missing name logs a
        // warning and yields null, which callers must check.
        for (InParam in : getInParams()) {
            if (in.getName().equals(name)) {
                return in;
            }
        }
        log.warn("Параметр " + name + " отсутствует в JSON!!!");
        return null;
    }

    /**
     * Проверяет есть ли переменная в списке всех переменных отчета.
     */
    public boolean hasVariable(@NotNull final String name) {
        for (Variable v : getVariables()) {
            if (v.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Получить переменную отчет по наименованию.
     */
    public Variable obtainVariable(@NotNull final String name) {
        for (Variable v : getVariables()) {
            if (v.getName().equals(name)) {
                return v;
            }
        }
        log.warn("Переменная " + name + " отсутствует в JSON!!!");
        return null;
    }

    /**
     * Each key is looked up by name and its value becomes that parameter's default, so {"region":
     * "5"} sets the default of region to "5"; unknown keys only cause the lookup warning, and with
     * duplicate names only the first parameter changes.
     */
    public void applyParamsFromMap(@NotNull final Map<String, String> params) {
        for (Map.Entry<String, String> entry : params.entrySet()) {
            InParam bodyInParam = obtainInParameter(entry.getKey());
            if (bodyInParam != null) {
                bodyInParam.setDefaultValue(entry.getValue());
            }
        }
    }

    public Optional<DataSet> obtainDataSet(final UUID dataSetId) {
        return ListUtils.findFirstInList(getDataSets(), dataSetId);
    }

    public Optional<InParam> obtainInParam(final UUID inParamId) {
        return ListUtils.findFirstInList(getInParams(), inParamId);
    }

    /**
     * JDBC connections are kept in the settings, not in the body, so this searches the list held
     * by Setting.
     */
    public Optional<JDBC> obtainJDBC(final UUID jdbcId) {
        return ListUtils.findFirstInList(getSetting().getJdbcList(), jdbcId);
    }

    @Deprecated
    public void mergeDeprecatedFields() {
        // Every part is null-checked because a setter or deserializer can replace its default
        // instance with null.
        if (setting != null) {
            setting.mergeDeprecatedFields();
        }

        if (inParams != null) {
            inParams.forEach(InParam::mergeDeprecatedFields);
        }

        if (variables != null) {
            variables.forEach(Variable::mergeDeprecatedFields);
        }

        if (dataSets != null) {
            dataSets.forEach(DataSet::mergeDeprecatedFields);
        }

        if (texts != null) {
            texts.forEach(Placeholder::mergeDeprecatedFields);
        }

        if (tables != null) {
            tables.forEach(Table::mergeDeprecatedFields);
        }

        if (header != null) {
            header.mergeDeprecatedFields();
        }

        if (footer != null) {
            footer.mergeDeprecatedFields();
        }

        // Runs after all parts are merged and only raises the version, so a body already at or
        // above the current version keeps its number.
        if (version < CURRENT_VERSION) {
            version = CURRENT_VERSION;
        }
    }

}
