/*
 * Runs a dataset's SQL text as a prepared statement. Parameter names in the text become ? markers,
 * bound in their order of appearance. The result set is read into RecordMetaData, and an RID
 * value, when one is found, is stamped on every field of every row.
 */
package by.torretra.report.core.processing.dataset;

import by.torretra.report.core.body.DataSet;
import by.torretra.report.core.body.ParamProperty;
import by.torretra.report.core.body.enums.DataType;
import by.torretra.report.core.body.jdbc.JDBC;
import by.torretra.report.core.recording.RecordingField;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SqlDatasetRunner extends DatabaseDatasetRunner {

    private static final Logger log = LoggerFactory.getLogger(SqlDatasetRunner.class);

    SqlDatasetRunner(DataSet dataSet, List<JDBC> jdbcList) {
        super(dataSet, jdbcList);
    }

    /**
     * запустить запрос в БД и получить соответствующие метаданные данного запроса
     */
    @Override
    @NotNull
    protected RecordMetaData executeQueryAndGetMetaData(@NotNull Connection con, @NotNull Map<String, ?> params) throws SQLException {
        List<Map.Entry<String, DataType>> markers = new ArrayList<>();
        try (PreparedStatement stmt = con.prepareStatement(replaceAllParamsByMarkers(params, markers))) {
            for (int i = 0; i < markers.size(); ++i) {
                // JDBC markers are 1-based, hence i + 1. Every value is sent as its toString text,
                // with DataType.intValue passed as the target SQL type, so conversion is left to
                // the driver.
                stmt.setObject(i + 1, params.get(markers.get(i).getKey()).toString(), markers.get(i).getValue().intValue());
            }
            ResultSet rs = stmt.executeQuery();
            // The constructor reads all rows. The RID lookup then runs on the same result set, and
            // when it yields a value each row's fields are rebuilt with it and the row's cell list
            // is replaced.
            RecordMetaData metaData = new RecordMetaData(rs);

            /*проставляем отдельно RID после сбора данных*/
            extractRidFromResultSet(rs, metaData).ifPresent(rid ->
                    metaData.getRows().forEach(rowData -> {
                        List<RecordingField> lst = rowData.getCells().stream()
                                .map(fd -> fd.toBuilder().rid(rid).build())
                                .toList();
                        rowData.setCells(lst);
                    }));

            return metaData;
        }
    }

    /**
     * заменить все входные параметры в запросе на маркеры "?", собирая в markers имена параметров
     * в порядке маркеров с их типами: взятый в кавычки параметр (':name') - строка, остальные - тип параметра
     */
    private String replaceAllParamsByMarkers(Map<String, ?> params, List<Map.Entry<String, DataType>> markers) {
        // An empty map would give an empty alternation that matches the empty string at every
        // position, putting ? between all characters. Returning the text unchanged avoids that.
        if (params.isEmpty()) {
            return dataSet.getQuery();
        }
        // Longest keys come first, so that with keys :id and :idx the text :idx matches as a whole
        // instead of as :id followed by x. Pattern.quote makes each key literal.
        String keys = params.keySet().stream().sorted(Comparator.comparing(String::length).reversed())
                .map(Pattern::quote).collect(Collectors.joining("|"));
        // The quoted alternative comes first, so ':name' consumes its quotes, becomes a bare ? and
        // is bound as VARCHAR. Example: a = ':name' and b = :id turns into a = ? and b = ?, with
        // markers (:name, VARCHAR) then (:id, declared type of :id).
        Matcher matcher = Pattern.compile("'(" + keys + ")'|(" + keys + ")").matcher(dataSet.getQuery());
        StringBuilder query = new StringBuilder();
        while (matcher.find()) {
            markers.add(matcher.group(1) != null ? Map.entry(matcher.group(1), DataType.VARCHAR)
                    : Map.entry(matcher.group(2), findParamType(matcher.group(2))));
            matcher.appendReplacement(query, "?");
        }
        // appendTail copies the text after the last match. A key that occurs several times gets
        // one marker per occurrence.
        return matcher.appendTail(query).toString();
    }

    /**
     * тип параметра по его имени; без описания или типа - {@link DataType#VARCHAR}
     */
    private DataType findParamType(String name) {
        // The first declared parameter with exactly this name and a non-null type wins.
        return dataSet.getParams().stream()
                .filter(pp -> name.equals(pp.getParamName()))
                .map(ParamProperty::getType)
                .filter(Objects::nonNull)
                .findFirst().orElse(DataType.VARCHAR);
    }

    /**
     * получить RID из {@link ResultSet}
     *
     * @param rs {@link ResultSet} в рамках которой обрабатывается
     * @param md its columns, read before the rows (a driver may close the result set after its last row)
     * @return {@link Optional#empty()} - в том случае, если не удалось получить или попросту не существует, иначе - полученное значение
     */
    @Deprecated
    private Optional<Integer> extractRidFromResultSet(@NotNull ResultSet rs, @NotNull RecordMetaData md) {
        try {
            for (int i = 0; i < md.getColumnCount(); ++i) {
                // Column names are compared with RID ignoring case. On a match the result set is
                // advanced once more and RID is read from the row it then stands on, and any
                // SQLException is logged and treated as no RID.
                if (md.getColumnName(i).equalsIgnoreCase(PARAM_RID_NAME) && rs.next()) {
                    return Optional.of(rs.getInt(PARAM_RID_NAME));
                }
            }

        } catch (SQLException ex) {
            log.error(ex.getMessage(), ex);
        }

        return Optional.empty();
    }
}
