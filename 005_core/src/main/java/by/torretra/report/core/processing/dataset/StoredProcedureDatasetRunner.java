/*
 * Runs a dataset's query as a JDBC stored procedure call and turns its cursor output into record
 * metadata. Parameters declared as IN are bound from the request map. All other declared
 * parameters are registered as OUT, and a cursor-typed one is remembered. After the call runs,
 * that cursor is read as a ResultSet and wrapped in RecordMetaData. If a non-cursor OUT parameter
 * exists, its integer value is copied as rid into every cell of every row.
 */
package by.torretra.report.core.processing.dataset;

import by.torretra.report.core.body.DataSet;
import by.torretra.report.core.body.ParamProperty;
import by.torretra.report.core.body.enums.DataType;
import by.torretra.report.core.body.enums.View;
import by.torretra.report.core.body.jdbc.JDBC;
import by.torretra.report.core.recording.RecordingField;

import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @see DatabaseDatasetRunner
 */
public class StoredProcedureDatasetRunner extends DatabaseDatasetRunner {

    private static final Logger log = LoggerFactory.getLogger(StoredProcedureDatasetRunner.class);

    StoredProcedureDatasetRunner(final DataSet dataSet, final List<JDBC> jdbcList) {
        super(dataSet, jdbcList);
    }

    @NotNull
    @Override
    protected RecordMetaData executeQueryAndGetMetaData(@NotNull final Connection con, @NotNull final Map<String, ?> params)
            throws SQLException {
        // The query text goes inside the JDBC call escape, so dataSet.getQuery() must hold the
        // procedure reference with its argument placeholders. Try-with-resources closes the
        // statement when the method returns.
        try (CallableStatement stCall = con.prepareCall("{call " + dataSet.getQuery() + "}")) {
            // If several CURSOR or REF_CURSOR parameters are declared, the last one seen wins.
            String cursorName = null;
            for (ParamProperty param : dataSet.getParams()) {
                // Any view other than IN, including a null view, goes to the OUT branch.
                if (View.IN.equals(param.getView())) {
                    // Every value reaches setInParam as its string form and is converted there
                    // according to the declared DataType.
                    setInParam(stCall, param.getType(), param.getParamName(), params.get(param.getParamName()).toString());
                } else {
                    if (DataType.REF_CURSOR.equals(param.getType()) || DataType.CURSOR.equals(param.getType())) {
                        cursorName = param.getParamName();
                    }
                    // The parameter is registered by name, with the SQL type code taken from the
                    // DataType's intValue().
                    stCall.registerOutParameter(param.getParamName(), param.getType().intValue());
                }
            }
            // OUT parameters, the cursor included, can only be read after the call has executed.
            stCall.executeUpdate();

            final ResultSet rs = (ResultSet) stCall.getObject(cursorName);
            final RecordMetaData metaData = new RecordMetaData(rs);
            // Cells are copied with toBuilder and the row's cell list is replaced. With rid 42,
            // every cell of every row gets rid 42 and keeps its other properties.
            extractRidFromCallableStatement(stCall).ifPresent(
                    rid -> metaData.getRows().forEach(rowData -> {
                        List<RecordingField> lst = rowData.getCells().stream()
                                .map(fd -> fd.toBuilder().rid(rid).build())
                                .toList();
                        rowData.setCells(lst);
                    }));
            return metaData;
        }
    }

    /**
     * NUMBER and NUMERIC values are parsed as BigDecimal. An unparsable value such as "abc" binds
     * SQL NULL of type NUMERIC. VARCHAR binds the string unchanged. The switch sets nothing for
     * any other type.
     */
    private void setInParam(final CallableStatement st, final DataType type, final String name, final String value) throws SQLException {
        switch (type) {
            case NUMBER:
            case NUMERIC:
                try {
                    st.setBigDecimal(name, new BigDecimal(value));
                } catch (NumberFormatException ex) {
                    st.setNull(name, Types.NUMERIC);
                }
                break;
            case VARCHAR:
                st.setString(name, value);
                break;
        }
    }

    @Deprecated
    private Optional<Integer> extractRidFromCallableStatement(@NotNull final CallableStatement stCall) {
        String outName = null;
        for (ParamProperty param : dataSet.getParams()) {
            if (param.getView() != null
                    && param.getView().equals(View.OUT)
                    && !DataType.REF_CURSOR.equals(param.getType())
                    && !DataType.CURSOR.equals(param.getType())) {
                outName = param.getParamName();
                break;
            }
        }
        if (StringUtils.isNotBlank(outName)) {
            try {
                return Optional.of(stCall.getInt(outName));
            } catch (SQLException ex) {
                log.error(ex.getMessage(), ex);
            }
        }
        return Optional.empty();
    }

}
