/*
 * Runs a data set test for the designer. The DataSetDto and an optional JdbcDto are translated to
 * core objects through LocalTranslator. A DatasetRunner executes the data set with the given
 * parameters. The resulting output values are stored as the data set's cursor, and the data set is
 * translated back into a DataSetDto as the response.
 */
package by.torretra.report.designer.api.iml.ui.v1;

import by.torretra.report.core.body.DataSet;
import by.torretra.report.core.body.OutputValue;
import by.torretra.report.core.body.jdbc.JDBC;
import by.torretra.report.core.processing.dataset.DatasetBuildException;
import by.torretra.report.core.processing.dataset.DatasetRunException;
import by.torretra.report.core.processing.dataset.DatasetRunner;
import by.torretra.report.designer.api.dto.DataSetDto;
import by.torretra.report.designer.api.dto.converter.LocalTranslator;
import by.torretra.report.designer.api.payload.DataSetApiTestQueryBody;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping
public class DatasetControllerUI {

    @PostMapping(value = "/ui/api/v1/dataset/test", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<DataSetDto> testDataset(@RequestBody @NotNull DataSetApiTestQueryBody body) throws DatasetBuildException, DatasetRunException {
        DataSet dataSet = LocalTranslator.instance().translate(body.getDataSet2test(), DataSet.class);
        JDBC jdbc = null;
        // The connection is optional: without one, the runner gets an empty JDBC list rather than
        // a null.
        if(body.getJdbc2test() != null) {
            jdbc = LocalTranslator.instance().translate(body.getJdbc2test(), JDBC.class);
        }
        DatasetRunner datasetRunner = DatasetRunner.builder()
                .dataSet(dataSet)
                .jdbcList(jdbc == null ? Collections.emptyList() : Collections.singletonList(jdbc))
                .build();
        List<OutputValue> lst = datasetRunner.runAndGetOutputValues(body.getParams());
        // The results are stored on the same DataSet object before it is translated, so the
        // returned DTO carries the rows the run produced.
        dataSet.setCursor(lst);
        DataSetDto testedDataSet = LocalTranslator.instance().translate(dataSet, DataSetDto.class);
        return ResponseEntity.ok(testedDataSet);
    }
}
