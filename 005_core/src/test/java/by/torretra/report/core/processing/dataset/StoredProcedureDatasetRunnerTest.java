/*
 * Checks that StoredProcedureDatasetRunner binds, by name, a NUMERIC IN parameter given as a
 * string as a BigDecimal. The JDBC side is all Mockito mocks: every prepareCall returns the one
 * statement. That statement's REF_CURSOR out parameter yields a deep-stubbed ResultSet, so reading
 * its metadata does not fail.
 */
package by.torretra.report.core.processing.dataset;

import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.RETURNS_DEEP_STUBS;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import by.torretra.report.core.body.DataSet;
import by.torretra.report.core.body.ParamProperty;
import by.torretra.report.core.body.enums.DataSetType;
import by.torretra.report.core.body.enums.DataType;
import by.torretra.report.core.body.enums.View;

import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * No procedure-capable database with named binding runs here, so the driver side is a mock.
 */
class StoredProcedureDatasetRunnerTest {

    @Test
    void decimalNumericInParameterReachesTheProcedure() throws Exception {
        DataSet dataSet = new DataSet(DataSetType.STORED_PROCEDURE);
        dataSet.setQuery("report_pkg.orders(?, ?)");
        dataSet.getParams().add(new ParamProperty("P_AMOUNT", DataType.NUMERIC, View.IN));
        dataSet.getParams().add(new ParamProperty("P_CUR", DataType.REF_CURSOR, View.OUT));
        Connection con = mock(Connection.class);
        CallableStatement call = mock(CallableStatement.class);
        when(con.prepareCall(anyString())).thenReturn(call);
        when(call.getObject("P_CUR")).thenReturn(mock(ResultSet.class, RETURNS_DEEP_STUBS));

        new StoredProcedureDatasetRunner(dataSet, List.of()).executeQueryAndGetMetaData(con, Map.of("P_AMOUNT", "1500.75"));

        // BigDecimal equality includes scale, so the value must be bound exactly as 1500.75 with
        // two decimals; a rounded value or another setter fails the verify.
        verify(call).setBigDecimal("P_AMOUNT", new BigDecimal("1500.75"));
    }
}
