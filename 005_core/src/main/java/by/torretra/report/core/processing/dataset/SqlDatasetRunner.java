package by.torretra.report.core.processing.dataset;

import by.torretra.report.core.body.DataSet;
import by.torretra.report.core.body.jdbc.JDBC;
import by.torretra.report.core.recording.RecordingField;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;
import java.util.Map;
import java.util.Optional;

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
        try (Statement stmt = con.createStatement()) {
            String query = replaceAllParams(params);
            ResultSet rs = stmt.executeQuery(query);
            RecordMetaData metaData = new RecordMetaData(rs);

            /*проставляем отдельно RID после сбора данных*/
            extractRidFromResultSet(rs).ifPresent(rid ->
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
     * получить RID из {@link ResultSet}
     *
     * @param rs {@link ResultSet} в рамках которой обрабатывается
     * @return {@link Optional#empty()} - в том случае, если не удалось получить или попросту не существует, иначе - полученное значение
     */
    @Deprecated
    private Optional<Integer> extractRidFromResultSet(@NotNull ResultSet rs) {
        try {
            // A driver that closed the result set after its last row (SQLite) has no row and no
            // metadata left to read.
            if (rs.isClosed()) {
                return Optional.empty();
            }
            ResultSetMetaData md = rs.getMetaData();
            for (int i = 1; i <= md.getColumnCount(); ++i) {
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
