/*
 * Request body pairing a data set with the JDBC connection to test it against, plus string
 * parameters, which default to an empty map when omitted.
 */
package by.torretra.report.designer.api.payload;

import by.torretra.report.designer.api.dto.DataSetDto;
import by.torretra.report.dto.database.JdbcDto;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;

@Data
public class DataSetApiTestQueryBody {

    private DataSetDto dataSet2test;
    private JdbcDto jdbc2test;
    private Map<String, String> params = new HashMap<>();

}
