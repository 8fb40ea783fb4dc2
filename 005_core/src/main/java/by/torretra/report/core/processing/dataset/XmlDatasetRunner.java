/*
 * Serves a dataset from an in-memory XMLParam instead of a database. Header cells give column
 * names and body rows give cell values. runAndGetOutputValues returns the header values as VARCHAR
 * outputs. runAndGetRecording builds a Recording named after the dataset, with each cell bound to
 * the header name that has the same id. Neither method reads the params map.
 */
package by.torretra.report.core.processing.dataset;

import by.torretra.report.api.xml.XMLParam;
import by.torretra.report.api.xml.XMLParamCell;
import by.torretra.report.api.xml.XMLParamRow;
import by.torretra.report.core.body.DataSet;
import by.torretra.report.core.body.OutputValue;
import by.torretra.report.core.body.enums.DataType;
import by.torretra.report.core.recording.Recording;
import by.torretra.report.core.recording.RecordingField;
import by.torretra.report.core.recording.RecordingRow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Implementation of {@link DatasetRunner} for data passed as {@link XMLParam}.
 *
 * @see DatasetRunner
 */
public class XmlDatasetRunner extends DatasetRunner {

    protected final XMLParam data;

    XmlDatasetRunner(final DataSet dataSet, final XMLParam data) {
        super(dataSet);
        // A null argument is replaced by an empty XMLParam, so the run methods always have an
        // object to read.
        this.data = data != null ? data : new XMLParam();
    }

    @Override
    public List<OutputValue> runAndGetOutputValues(@NotNull Map<String, ?> params) throws DatasetRunException {
        // Output values follow header order and are all typed VARCHAR, whatever the cell holds.
        return data.getHeader().stream()
                .map(cell -> new OutputValue(cell.getValue(), DataType.VARCHAR))
                .toList();
    }

    @NotNull
    @Override
    public Recording runAndGetRecording(@NotNull Map<String, ?> params) throws DatasetRunException {
        List<RecordingRow> rows = new ArrayList<>();
        // cells are matched to header columns by their id
        Map<Integer, String> header = new HashMap<>();
        for (XMLParamCell cell : data.getHeader()) {
            // If two header cells share an id, the later value overwrites the earlier one.
            header.put(cell.getId(), cell.getValue());
        }

        for (XMLParamRow row : data.getBody()) {
            RecordingRow rd = new RecordingRow();
            for (XMLParamCell cell : row.getCells()) {
                // A sub-param cell contributes its nested object rather than its value. A null
                // result is stored as an empty string.
                Object cellValue = cell.isSubParam() ? cell.getSubParam() : cell.getValue();
                cellValue = (cellValue == null) ? "" : cellValue;
                // the binding name is taken from the header cell with the same id
                String fieldName = header.get(cell.getId());
                // The cell's value type is mapped to DataType by enum constant name, so a name
                // with no matching DataType constant makes valueOf throw IllegalArgumentException.
                // A cell whose id has no header entry gets a null binding.
                RecordingField field = RecordingField.builder()
                        .binding(fieldName)
                        .value(cellValue)
                        .type(DataType.valueOf(cell.getValueType().name()))
                        .inlineStylesheets(cell.getInlineStylesheets())
                        .build();
                rd.getCells().add(field);
            }
            // Body rows without cells add nothing to the recording.
            if (!rd.getCells().isEmpty()) {
                rows.add(rd);
            }
        }
        return new Recording(dataSet.getName(), rows);
    }

}
