/*
 * Runs a dataset's query against a database and turns its result set into either column
 * descriptions or a Recording of rows. Both public run methods first validate the query and
 * parameters and pick a JDBC entry by the dataset's JDBC id. They then open a connection with the
 * runner's connection priority and hand it to the subclass's executeQueryAndGetMetaData. The
 * subclass wraps its ResultSet in RecordMetaData, which reads the column labels and types first
 * and then every row through RecordRowExtractor. Rows are read in one of two layouts, chosen by
 * whether any column label contains _URL_PARAMS, and failures leave as DatasetRunException.
 */
package by.torretra.report.core.processing.dataset;

import by.torretra.report.core.body.DataSet;
import by.torretra.report.core.body.OutputValue;
import by.torretra.report.core.body.enums.DataType;
import by.torretra.report.core.body.jdbc.JDBC;
import by.torretra.report.core.recording.Recording;
import by.torretra.report.core.recording.RecordingField;
import by.torretra.report.core.recording.RecordingRow;
import by.torretra.report.core.utils.CoreUtils;
import by.torretra.report.core.utils.ListUtils;
import by.torretra.report.exception.ReportException;

import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class DatabaseDatasetRunner extends DatasetRunner {

    private static final Logger log = LoggerFactory.getLogger(DatabaseDatasetRunner.class);

    /**
     * Column label that SqlDatasetRunner looks for when stamping an RID on every field.
     */
    @Deprecated
    protected static final String PARAM_RID_NAME = "RID";

    /**
     * Never null after construction: a null argument becomes an empty list, so validateAndGetJdbc
     * then reports that no connection can be got.
     */
    private final List<JDBC> jdbcList;

    DatabaseDatasetRunner(DataSet dataSet, List<JDBC> jdbcList) {
        super(dataSet);
        this.jdbcList = jdbcList != null ? jdbcList : new ArrayList<>();
    }

    /**
     * get output values of current query with all exists params
     */
    @Override
    public List<OutputValue> runAndGetOutputValues(@NotNull Map<String, ?> params) throws DatasetRunException {
        // Validation runs before any connection is opened, so bad input never touches the
        // database.
        JDBC jdbc = validateAndGetJdbc(params);

        List<OutputValue> lst = new ArrayList<>();
        // try-with-resources closes the connection as soon as the block ends, so RecordMetaData
        // must already hold every row by the time it is returned.
        try (var con = jdbc.receiveConnection(getConnectionPriority())) {
            var metaData = executeQueryAndGetMetaData(con, params);
            // The whole query is executed and all rows are read just to learn the columns.
            // RecordMetaData indices are 0-based, unlike JDBC's, so this loop runs from 0 to count
            // minus 1.
            for (int i = 0; i < metaData.getColumnCount(); ++i) {
                lst.add(new OutputValue(metaData.getColumnName(i), metaData.getColumnType(i)));
            }
        } catch (SQLException | ReportException ex) {
            // SQL failures and ReportException are both wrapped, keeping the original message and
            // cause.
            throw new DatasetRunException(ex.getMessage(), ex);
        }
        return lst;
    }

    /**
     * get recording of current query with all exists params
     */
    @NotNull
    @Override
    public Recording runAndGetRecording(@NotNull Map<String, ?> params) throws DatasetRunException {
        JDBC jdbc = validateAndGetJdbc(params);

        try (var con = jdbc.receiveConnection(getConnectionPriority())) {
            var md = executeQueryAndGetMetaData(con, params);
            // The recording is named after the dataset and holds the rows in result-set order.
            return new Recording(dataSet.getName(), md.getRows());
        } catch (SQLException | ReportException ex) {
            throw new DatasetRunException(ex.getMessage(), ex);
        }
    }

    @NotNull
    private JDBC validateAndGetJdbc(@NotNull Map<String, ?> params) throws DatasetRunException {
        // A null, empty or whitespace-only query fails here.
        if (StringUtils.isBlank(dataSet.getQuery())) {
            throw new DatasetRunException(formatMessage("DataSet's query is null"));
        }

        // A null value, or one whose toString is blank, rejects the whole call, while an empty map
        // passes.
        if (params.entrySet().stream()
                .anyMatch(entry -> entry.getValue() == null || StringUtils.isBlank(entry.getValue().toString())
                )) {
            throw new DatasetRunException(formatMessage("Some value in params is blank"));
        }

        // Finding no entry for the dataset's JDBC id means no connection can be opened.
        Optional<JDBC> jdbcOpt = ListUtils.findFirstInList(jdbcList, dataSet.getJdbcId());
        if (jdbcOpt.isEmpty()) {
            throw new DatasetRunException(formatMessage("Can not get connection"));
        }
        return jdbcOpt.get();
    }

    /**
     * запустить запрос в БД и получить соответствующие метаданные данного запроса
     */
    @NotNull
    protected abstract RecordMetaData executeQueryAndGetMetaData(@NotNull Connection con,
                                                                 @NotNull Map<String, ?> params) throws SQLException;


    /**
     * данные с метаданными извлеаемые из полученного результата запроса
     */
    protected class RecordMetaData {
        /**
         * One entry per result column, in result-set order, holding the label and the mapped type.
         */
        private final List<RecordMetaDataObject> columns;
        private final List<RecordingRow> rows;
        /**
         * Taken from the JDBC metadata, so it always equals columns.size().
         */
        private int columnCount;

        protected RecordMetaData(@NotNull ResultSet rs) throws SQLException {
            this.columns = new ArrayList<>();
            this.rows = new ArrayList<>();

            try {
                RecordRowExtractor re = new RecordRowExtractor();

                // metadata is read before the rows: a driver may close the result set after its last row
                ResultSetMetaData metaData = rs.getMetaData();
                this.columnCount = metaData.getColumnCount();
                // JDBC column indices run from 1 to count. Labels are kept rather than names, so
                // aliases given with AS appear.
                for (int i = 1; i <= metaData.getColumnCount(); ++i) {
                    this.columns.add(
                            new RecordMetaDataObject(metaData.getColumnLabel(i), CoreUtils.findOracleType(metaData.getColumnType(i)))
                    );
                }
                // Reads every remaining row, which leaves the result set past its last row.
                rows.addAll(re.extract(rs));
            } catch (SQLException ex) {
                // Logged here, then rethrown so the run methods still wrap it.
                log.error(ex.getMessage(), ex);
                throw ex;
            }
        }

        /**
         * получить наименование колонки по ее индексу
         */
        public String getColumnName(int index) {
            // With no columns this returns null for any index. Otherwise the index is 0-based, and
            // an out-of-range value throws IndexOutOfBoundsException.
            if (!columns.isEmpty()) {
                return columns.get(index).getName();
            }
            return null;
        }

        /**
         * получить тип колонки по ее индексу
         */
        public DataType getColumnType(int index) {
            // Same rule as getColumnName: null when there are no columns, a 0-based index
            // otherwise.
            if (!columns.isEmpty()) {
                return columns.get(index).getType();
            }
            return null;
        }

        public List<RecordMetaDataObject> getColumns() {
            return this.columns;
        }

        public List<RecordingRow> getRows() {
            return rows;
        }

        public int getColumnCount() {
            return this.columnCount;
        }

        /**
         * данные одной колонки
         */
        private class RecordMetaDataObject {
            private final String name;
            private final DataType type;

            private RecordMetaDataObject(String name, DataType type) {
                this.name = name;
                this.type = type;
            }

            public String getName() {
                return name;
            }

            public DataType getType() {
                return type;
            }
        }
    }

    /**
     * Turns result-set rows into RecordingRows. A new instance is made per RecordMetaData, so
     * resultSetColumnNames belongs to one result set only.
     */
    private class RecordRowExtractor {
        public static final String URL_PARAMS_FIELD_POSTFIX = "_URL_PARAMS";
        public static final String URL_PARAMS_FIELD_PATTERN = "%s" + URL_PARAMS_FIELD_POSTFIX;
        /**
         * Column labels exactly as the driver reports them. They decide the layout and are used to
         * find _URL_PARAMS companion columns regardless of case.
         */
        private final Set<String> resultSetColumnNames = new HashSet<>();

        @NotNull
        private List<RecordingRow> extract(@NotNull ResultSet rs) throws SQLException {
            List<RecordingRow> rows = new ArrayList<>();
            resultSetColumnNames.addAll(initResultSetColumnNames(rs));

            // The layout is modern when at least one label contains _URL_PARAMS in any case, and
            // legacy otherwise. The choice holds for every row.
            if (isModern()) {
                rows.addAll(extractIfModernMechanism(rs));
            } else {
                rows.addAll(extractIfLegacyMechanism(rs));
            }
            return rows;
        }

        /**
         * Инициализация начального значения ячейки.
         *
         * @param rs         {@link ResultSet} в рамках которой обрабатывается
         * @param columnName название ячейки/колонки
         * @return при значении null будет возвращена пустая строка, иначе - полученное значение
         * @throws SQLException
         */
        @NotNull
        private Object initColumnValue(@NotNull ResultSet rs, @NotNull String columnName) throws SQLException {
            var columnValue = rs.getObject(columnName);

            // SQL NULL becomes an empty string, so fields never carry null values from here.
            if (columnValue == null) {
                return "";
            }
            // LOBs are copied out while the row is current: a Clob becomes a String and a Blob a
            // byte array, both read from position 1 because JDBC LOB positions are 1-based.
            if (columnValue instanceof Clob cValue) {
                return cValue.getSubString(1L, (int) cValue.length());
            } else if (columnValue instanceof Blob bValue) {
                return bValue.getBytes(1L, (int) bValue.length());
            } else {
                return columnValue;
            }
        }

        /**
         * Указывает на то, является ли текущая ячейка/колонка - сущностью {@link RecordingField#getUrlParams()}.
         *
         * @param columnName название ячейки/колонки
         * @return true - если сущность {@link RecordingField#getUrlParams()}, иначе - false
         */
        private boolean isUrlParamsColumn(@NotNull String columnName) {
            // The check is contains, not ends-with, so a label such as A_URL_PARAMS_X also counts.
            return columnName.toUpperCase().contains(URL_PARAMS_FIELD_POSTFIX);
        }

        @NotNull
        private Set<String> initResultSetColumnNames(@NotNull ResultSet rs) throws SQLException {
            Set<String> columnNames = new HashSet<>();
            ResultSetMetaData meta = rs.getMetaData();
            for (int i = 1; i <= meta.getColumnCount(); ++i) {
                columnNames.add(meta.getColumnLabel(i));
            }
            return columnNames;
        }

        private boolean isModern() {
            return resultSetColumnNames.stream().anyMatch(this::isUrlParamsColumn);
        }

        /**
         * Обработчик {@link ResultSet} соответствующий актуальному стандарту.
         *
         * @param rs {@link ResultSet} в рамках которой обрабатывается
         */
        private List<RecordingRow> extractIfModernMechanism(@NotNull ResultSet rs) throws SQLException {
            List<RecordingRow> rows = new ArrayList<>();
            ResultSetMetaData meta = rs.getMetaData();

            // Companion _URL_PARAMS columns are not emitted as cells. Every other column gets its
            // companion's text as urlParams, or an empty string.
            while (rs.next()) {
                RecordingRow row = new RecordingRow();
                for (int i = 1; i <= meta.getColumnCount(); ++i) {
                    // анализируем обычная ли это колонка данных или URL_PARAMS колонка (созданная для информации)
                    String columnName = meta.getColumnLabel(i);

                    if (!isUrlParamsColumn(columnName)) {
                        var columnValue = initColumnValue(rs, columnName);
                        // Example: for column PRICE this reads the column labelled
                        // price_url_params, if such a label exists, matched ignoring case.
                        String urlParamsColumnValue = initUrlParamsColumnValue(rs, columnName);
                        RecordingField field = RecordingField.builder()
                                .binding(meta.getColumnLabel(i))
                                .value(columnValue)
                                .type(CoreUtils.findOracleType(meta.getColumnType(i)))
                                .urlParams(urlParamsColumnValue)
                                .build();

                        row.getCells().add(field);
                    }
                }
                rows.add(row);
            }
            return rows;
        }

        @NotNull
        private String initUrlParamsColumnValue(@NotNull ResultSet rs, @NotNull String columnName) throws SQLException {
            // The column name is upper-cased before the postfix is appended, and each label is
            // upper-cased for the comparison, so case never matters.
            String urlParamsColumnNameUpper = String.format(RecordRowExtractor.URL_PARAMS_FIELD_PATTERN, columnName.toUpperCase());
            String urlParamsColumnValue = "";
            String originalUrlParamsColumnName = resultSetColumnNames.stream()
                    .filter(s -> s.toUpperCase().equals(urlParamsColumnNameUpper))
                    .findFirst().orElse("");
            if (StringUtils.isNotBlank(originalUrlParamsColumnName)) {
                urlParamsColumnValue = rs.getString(originalUrlParamsColumnName);
            }
            // A missing companion column and SQL NULL both give an empty string.
            return urlParamsColumnValue != null ? urlParamsColumnValue : "";
        }

        /**
         * Устаревший обработчик {@link ResultSet}.
         *
         * @param rs {@link ResultSet} в рамках которой обрабатывается
         */
        @Deprecated
        private List<RecordingRow> extractIfLegacyMechanism(@NotNull ResultSet rs) throws SQLException {
            List<RecordingRow> rows = new ArrayList<>();
            ResultSetMetaData meta = rs.getMetaData();

            // пытаемся определить номер строки по полю ID
            boolean tryId = true;
            // Stays null when the first row has no ID column. Once reading ID fails, tryId is
            // cleared and id keeps whatever value it held.
            Integer id = null;

            while (rs.next()) {
                try {
                    if (tryId) {
                        // getInt returns 0 for SQL NULL, so a null ID becomes 0 rather than null.
                        id = rs.getInt("ID");
                    }
                } catch (SQLException ex) {
                    // поля ID в запросе нет - больше не пытаемся его получить
                    tryId = false;
                }

                RecordingRow row = new RecordingRow();
                for (int i = 1; i <= meta.getColumnCount(); ++i) {
                    // анализируем обычная ли это колонка данных или URL_PARAMS колонка (созданная для информации)
                    String columnName = meta.getColumnLabel(i);
                    if (!isUrlParamsColumn(columnName)) {
                        var columnValue = initColumnValue(rs, columnName);

                        RecordingField.Builder fieldBuilder = RecordingField.builder()
                                .binding(meta.getColumnLabel(i))
                                .value(columnValue)
                                .type(CoreUtils.findOracleType(meta.getColumnType(i)));
                        // id is set only after an ID value was read, so fields carry no id when
                        // the query has no ID column. Legacy fields never carry urlParams.
                        if (id != null) {
                            fieldBuilder.id(id);
                        }

                        row.getCells().add(fieldBuilder.build());
                    }

                }
                rows.add(row);
            }
            return rows;
        }
    }
}
