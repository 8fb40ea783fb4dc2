/*
 * Fetches a dataset over HTTP GET. The dataset's query, with its parameters substituted, is the
 * URL, and the response body is exposed as a single HTML column named html.
 */
package by.torretra.report.core.processing.dataset;

import by.torretra.report.core.body.DataSet;
import by.torretra.report.core.body.OutputValue;
import by.torretra.report.core.body.enums.DataType;
import by.torretra.report.core.recording.Recording;
import by.torretra.report.core.recording.RecordingField;
import by.torretra.report.core.recording.RecordingRow;
import by.torretra.report.core.utils.RestTemplateFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;

public class RestDatasetRunner extends DatasetRunner {

    RestDatasetRunner(DataSet dataSet) {
        super(dataSet);
    }

    @Override
    public List<OutputValue> runAndGetOutputValues(@NotNull Map<String, ?> params) throws DatasetRunException {
        validate();

        String query = replaceAllParams(params);
        // The request is sent but its response is not read. The output list is the fixed html
        // column whatever the body holds.
        RestTemplateFactory.create().getForEntity(query, String.class);

        List<OutputValue> lst = new ArrayList<>();
        lst.add(new OutputValue("html", DataType.HTML));
        return lst;
    }

    @Override
    @NotNull
    public Recording runAndGetRecording(@NotNull Map<String, ?> params) throws DatasetRunException {
        validate();

        RecordingRow row = new RecordingRow();
        String query = replaceAllParams(params);
        // The whole response body becomes the value of one field in a single row.
        String response = RestTemplateFactory.create().getForObject(query, String.class);

        RecordingField field = RecordingField.builder()
                .binding("html")
                .value(response)
                .type(DataType.HTML)
                .build();
        row.getCells().add(field);
        return new Recording(dataSet.getName(), row);
    }

    /**
     * Only the query is checked. Parameter values are not, unlike in the database runners.
     */
    public void validate() throws DatasetRunException {
        if (StringUtils.isBlank(dataSet.getQuery())) {
            throw new DatasetRunException(formatMessage("DataSet's query is null"));
        }
    }
}
