/*
 * Finds the document table whose name matches a body table and builds that table's TableRecording.
 * The data comes from the body table's dataset when one is set, or is null otherwise. The finished
 * recording goes to the static, dynamic or group handler that the subclass implements. Errors are
 * written to the report journal. A successful dataset run also leaves the table's body recording
 * in the shared JEXL context under the table name.
 */
package by.torretra.report.core.processing.table;

import by.torretra.report.core.body.DataSet;
import by.torretra.report.core.body.Table;
import by.torretra.report.core.body.property.table.Dynamic;
import by.torretra.report.core.body.property.table.Group;
import by.torretra.report.core.logging.JournalLogManager;
import by.torretra.report.core.processing.dataset.DatasetBuildException;
import by.torretra.report.core.processing.dataset.DatasetRunException;
import by.torretra.report.core.processing.dataset.DatasetRunner;
import by.torretra.report.core.processing.document.ReportContext;
import by.torretra.report.core.processing.jexl.JexlRunException;
import by.torretra.report.core.processing.jexl.JexlRunner;
import by.torretra.report.core.processing.recording.RecordingServiceImpl;
import by.torretra.report.core.recording.Recording;
import by.torretra.report.core.recording.TableRecording;
import by.torretra.report.core.utils.CoreUtils;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class TableService<T> {

    private final static Logger log = LoggerFactory.getLogger(TableService.class);

    protected final TableNameFinder<T> tableNameFinder;

    protected final TableDeleter<T> tableDeleter;

    protected TableService(
            @NotNull TableNameFinder<T> tableNameFinder,
            @NotNull TableDeleter<T> tableDeleter) {
        this.tableNameFinder = tableNameFinder;
        this.tableDeleter = tableDeleter;
    }

    /**
     * Final, so every subclass runs the same flow. If no document table carries this body table's
     * name, the method returns and nothing changes.
     */
    public final void processTable(
            @NotNull Table bodyTable,
            @NotNull List<T> docTables,
            @NotNull ReportContext context) {
        Optional<T> optionalTable = findDocTable(bodyTable, docTables);
        if (optionalTable.isEmpty()) {
            return;
        }

        T docTable = optionalTable.get();
        // With no dataset, the table is still processed, using a recording built from null data.
        if (bodyTable.getDataSetId() == null) {
            TableRecording tableRecording = new RecordingServiceImpl(context).createTableRecording(bodyTable, null);
            processSpecificTable(docTable, bodyTable, context, tableRecording);
            return;
        }

        DatasetRunner datasetRunner;
        try {
            datasetRunner = DatasetRunner.builder()
                    .dataSetId(bodyTable.getDataSetId())
                    .reportContext(context)
                    .build();
        } catch (DatasetBuildException ex) {
            // A dataset that cannot be built is only journaled, and the table then falls back to
            // the same null-data path as a table without a dataset.
            JournalLogManager.addErrorMessage(context.getJournalId(), ex.getLocalizedMessage());
            TableRecording tableRecording = new RecordingServiceImpl(context).createTableRecording(bodyTable, null);
            processSpecificTable(docTable, bodyTable, context, tableRecording);
            return;
        }
        // If the context holds no DataSet for this id, the method ends here and the document table
        // is left untouched.
        Optional<DataSet> dataSetOpt = context.receiveDataSet(bodyTable.getDataSetId());
        if (dataSetOpt.isPresent()) {
            // Parameters come from the dataset definition and the report body, and are passed on
            // to the query run.
            Map<String, String> params = CoreUtils.prepareMap(dataSetOpt.get(), null, context.getBody());
            Recording recording;
            try {
                recording = datasetRunner.runAndGetRecording(params);
            } catch (DatasetRunException e) {
                // A failed run is journaled and logged, and processing stops, so this document
                // table is neither filled nor deleted.
                JournalLogManager.addErrorMessage(context.getJournalId(), e.getLocalizedMessage());
                log.error(e.getMessage(), e);
                return;
            }

            // The expression check runs only when the body table has a non-blank expression.
            if (StringUtils.isNotBlank(bodyTable.obtainExpression())) {
                JexlRunner jexlRunner = new JexlRunner();
                try {
                    // A false result deletes the document table and ends processing. A
                    // JexlRunException instead leaves the table in place, only journaled and
                    // logged.
                    if (!jexlRunner.validate(context.getJournalId(), bodyTable, context.getJexl())) {
                        tableDeleter.deleteDocTable(docTable);
                        return;
                    }
                } catch (JexlRunException e) {
                    JournalLogManager.addErrorMessage(context.getJournalId(), e.getLocalizedMessage());
                    log.error(e.getMessage(), e);
                    return;
                }
            }
            TableRecording tableRecording = new RecordingServiceImpl(context).createTableRecording(bodyTable, recording);
            // Stores the body recording as a JEXL variable named after the table (table orders
            // becomes variable orders). This happens after validation, so later expressions can
            // read it but this table's own check cannot.
            context.getJexl().getContext().set(bodyTable.getTableName(), tableRecording.getBody());

            processSpecificTable(docTable, bodyTable, context, tableRecording);
        }
    }

    /**
     * Returns the first document table whose found name equals the body table's name, so later
     * tables with the same name are ignored. A null found name never matches.
     */
    protected Optional<T> findDocTable(@NotNull Table bodyTable, @NotNull List<T> docTables) {
        for (T docTable : docTables) {
            String docTableName = tableNameFinder.findTableName(docTable);
            if (bodyTable.getTableName().equals(docTableName)) {
                return Optional.of(docTable);
            }
        }
        return Optional.empty();
    }

    /**
     * Dynamic with a null or empty group list goes to the dynamic handler, dynamic with at least
     * one group goes to the group handler, and anything not dynamic goes to the static handler.
     */
    protected void processSpecificTable(
            @NotNull T docTable,
            @NotNull Table bodyTable,
            @NotNull ReportContext context,
            @NotNull TableRecording tableData) {
        Dynamic dynamic = bodyTable.getProperty().getDynamic();
        if (dynamic.isDynamic()) {
            Group group = dynamic.getGroup();
            if (group.getGroups() == null || group.getGroups().isEmpty()) {
                processDynamicTable(docTable, bodyTable, context, tableData);
            } else {
                processGroupTable(docTable, bodyTable, context, tableData);
            }
        } else {
            processStaticTable(docTable, bodyTable, context, tableData);
        }
    }

    protected abstract void processGroupTable(
            @NotNull T docTable,
            @NotNull Table bodyTable,
            @NotNull ReportContext context,
            @Nullable TableRecording tableData);

    protected abstract void processDynamicTable(
            @NotNull T docTable,
            @NotNull Table bodyTable,
            @NotNull ReportContext context,
            @Nullable TableRecording tableData);

    protected abstract void processStaticTable(
            @NotNull T docTable,
            @NotNull Table bodyTable,
            @NotNull ReportContext context,
            @Nullable TableRecording tableData);

}
