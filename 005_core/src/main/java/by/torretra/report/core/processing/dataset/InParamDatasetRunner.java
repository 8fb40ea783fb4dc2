/*
 * Serves a dataset whose values come from the caller's parameters instead of a query. Nothing is
 * executed: the output column and the single recorded row are built from the dataset's own
 * declarations.
 */
package by.torretra.report.core.processing.dataset;

import by.torretra.report.core.body.DataSet;
import by.torretra.report.core.body.OutputValue;
import by.torretra.report.core.body.ParamProperty;
import by.torretra.report.core.recording.Recording;
import by.torretra.report.core.recording.RecordingField;
import by.torretra.report.core.recording.RecordingRow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class InParamDatasetRunner extends DatasetRunner {

    InParamDatasetRunner(DataSet dataSet) {
        super(dataSet);
    }

    @Override
    public List<OutputValue> runAndGetOutputValues(@NotNull Map<String, ?> params) throws DatasetRunException {
        List<OutputValue> lst = new ArrayList<>();

        /*без параметров dataSet определить выходное значение нельзя*/
        if (dataSet.getParams().isEmpty()) {
            throw new DatasetRunException(formatMessage("dataSet.getParams() is empty"));
        }

        /*тип для in параметра берем из свойства dataSet, а не из переданных параметров*/
        ParamProperty pp = dataSet.getParams().get(0);
        lst.add(new OutputValue(pp.getParamName(), pp.getType()));
        return lst;
    }

    @Override
    @NotNull
    public Recording runAndGetRecording(@NotNull Map<String, ?> params) throws DatasetRunException {
        RecordingRow row = new RecordingRow();
        // Produces one row only. A cursor column appears as a cell only when params has its name
        // as a key, and its value is passed through unconverted. An empty map gives a row with no
        // cells.
        dataSet.getCursor().stream()
                .filter(outputValue -> params.containsKey(outputValue.getName()))
                .forEach(outputValue -> {
                    RecordingField field = RecordingField.builder()
                            .binding(outputValue.getName())
                            .value(params.get(outputValue.getName()))
                            .type(outputValue.getType())
                            .build();

                    row.getCells().add(field);
                });
        return new Recording(dataSet.getName(), row);
    }
}
