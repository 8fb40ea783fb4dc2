/*
 * Gathers the value for one report element from up to three sources, in order of priority. The
 * element's own data set runs first. A non-blank expression is then evaluated with that data set's
 * recording available, and its result replaces the data set result. The outer recording is
 * searched, first by unique id and then by binding or element name, only when both earlier sources
 * give nothing. Data set and expression failures are written to the journal and the log, and they
 * do not stop the next source.
 */
package by.torretra.report.core.processing.recording;

import by.torretra.report.core.body.DataSet;
import by.torretra.report.core.body.enums.DataType;
import by.torretra.report.core.body.enums.DataTypeResolver;
import by.torretra.report.core.jexl.JEXL;
import by.torretra.report.core.logging.JournalLogManager;
import by.torretra.report.core.processing.dataset.DatasetBuildException;
import by.torretra.report.core.processing.dataset.DatasetRunException;
import by.torretra.report.core.processing.dataset.DatasetRunner;
import by.torretra.report.core.processing.document.ReportContext;
import by.torretra.report.core.processing.jexl.JexlRunException;
import by.torretra.report.core.processing.jexl.JexlRunner;
import by.torretra.report.core.recording.Recording;
import by.torretra.report.core.recording.RecordingData;
import by.torretra.report.core.recording.RecordingField;
import by.torretra.report.core.utils.Base64Utils;
import by.torretra.report.core.utils.CoreUtils;
import by.torretra.report.exception.Base64FormatException;

import java.util.Map;
import java.util.Optional;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Slf4j
@RequiredArgsConstructor
class RecordingExtractor<T extends RecordingSuitable> {

    @NonNull
    protected final ReportContext context;

    @NonNull
    protected final T element;

    /**
     * Извлекает данные для последующего создания {@link RecordingField} из {@link RecordingSuitable}.
     *
     * @param outerRecording объект внешнего {@link Recording}.
     * @return объект {@link RecordingData} с извлечёнными данными для построения {@link RecordingField} либо {@link Optional#empty()},
     * если данные извлечены не были.
     */
    Optional<RecordingData> extractRecordingData(@Nullable Recording outerRecording) {

        // Stays null until a source succeeds. A failing source leaves the earlier value in place,
        // so a data set result survives a failing expression.
        RecordingData result = null;

        // Из собственного до-сета
        if (element.getDataSetId() != null) {
            try {
                DatasetRunner datasetRunner = DatasetRunner
                        .builder()
                        .dataSetId(element.getDataSetId())
                        .reportContext(context)
                        .build();

                result = tryExtractByDatasetRunner(datasetRunner, outerRecording);
            } catch (DatasetBuildException | DatasetRunException e) {
                JournalLogManager.addErrorMessage(context.getJournalId(), e.getLocalizedMessage());
                log.debug(e.getLocalizedMessage(), e);
            }
        }

        // По жэкслу
        if (StringUtils.isNotBlank(element.obtainExpression())) {
            try {
                // The expression sees the data set's recording as the element recording. That
                // recording is null when no data set ran or when it failed.
                Recording elementRecording = result != null ? result.getCurrent() : null;
                result = tryExtractByJexl(elementRecording, outerRecording);
            } catch (JexlRunException e) {
                JournalLogManager.addErrorMessage(context.getJournalId(), e.getLocalizedMessage());
                log.debug(e.getLocalizedMessage(), e);
            }
        }

        // Будем искать только в том случае, если элемент не был получен по до-сету или по жэкслу..
        if (result != null) {
            return Optional.of(result);
        }

        // ... находим ли мы в outerRecording инфу по элементу?

        Optional<RecordingField> opt = receiveFromRecording(outerRecording);
        if (opt.isPresent()) {
            // Values found in the outer recording keep their type and inline stylesheets and are
            // tagged OUTER_DATASET.
            result = RecordingData
                    .builder()
                    .from(RecordingData.From.OUTER_DATASET)
                    .value(opt.get().getValue())
                    .type(opt.get().getType())
                    .inlineStylesheets(opt.get().getInlineStylesheets())
                    .build();
        }

        return Optional.ofNullable(result);
    }

    /**
     * Извлекает {@link RecordingData} из элемента с помощью {@link DatasetRunner}.
     * @return объект {@link RecordingData}.
     */
    @NotNull
    protected RecordingData tryExtractByDatasetRunner(@NotNull DatasetRunner datasetRunner, Recording outerRecording)
            throws DatasetBuildException, DatasetRunException {

        // The data set definition comes from the report context. Its parameters are built from the
        // outer recording and the report body.
        Optional<DataSet> optionalDataSet = context.receiveDataSet(element.getDataSetId());
        if (optionalDataSet.isEmpty()) {
            throw new DatasetBuildException("Невозможно определить источник данных");
        }
        Map<String, String> params = CoreUtils.prepareMap(optionalDataSet.get(), outerRecording, context.getBody());
        Recording data = datasetRunner.runAndGetRecording(params);

        RecordingData.Builder recordingBuilder = RecordingData
                .builder()
                .current(data)
                .from(RecordingData.From.OWN_DATASET);

        // Images use only the first row's binding column, decoded from Base64. A bad value is
        // journaled and replaced with an empty byte array, so a BLOB is still returned.
        if (element.isImage()) {
            data.next();
            byte[] value;
            try {
                value = Base64Utils.decode(data.getObject(element.getBindingName().getName()));
            } catch (Base64FormatException e) {
                JournalLogManager.addErrorMessage(context.getJournalId(), e.getLocalizedMessage());
                value = new byte[0];
            }

            recordingBuilder.type(DataType.BLOB).value(value);
        } else {

            StringBuilder valueBuilder = new StringBuilder();
            // The do-while runs at least once, so a recording with no rows gives an empty string.
            // Rows A and B give "A\nB", because a newline is added only while more rows remain.
            do {
                if (data.next()) {
                    valueBuilder.append(data.getValueOf(element.getBindingName().getName()));
                    if (data.hasMoreElements()) {
                        valueBuilder.append("\n");
                    }
                }
            } while (data.hasMoreElements());
            recordingBuilder.type(DataType.VARCHAR).value(valueBuilder.toString());
        }

        return recordingBuilder.build();
    }

    /**
     * Ищет {@link RecordingField}, соответствующий данному элементу.
     *
     * @param recording объект {@link Recording}, в котором производится поиск.
     * @return найденый {@link RecordingField}, либо {@link Optional#empty()},
     * если такой {@link RecordingField} найден не был.
     */
    Optional<RecordingField> receiveFromRecording(@Nullable Recording recording) {

        if (recording == null) {
            return Optional.empty();
        }

        // The unique id is tried first. The binding name, or the element name when there is no
        // binding, is only a fallback.
        Optional<RecordingField> field = recording.findRecordingField(element.getUniqueId().toString());

        if (field.isEmpty()) {
            String binding = element.getBindingName() != null ? element.getBindingName().getName() : element.getName();

            field = recording.findRecordingField(binding);
        }

        return field;
    }

    @NotNull
    private RecordingData tryExtractByJexl(Recording elementRecording, Recording outerRecording) throws JexlRunException {

        // Completes a copy built from the context's JEXL, not the context's own instance. The
        // legacy mechanism is applied before completeJexl.
        JEXL jexlCopy = context.getJexl().toBuilder().build();

        // Компонуем Jexl элемента.
        jexlCopy.completeJexlByLegacyMechanism(elementRecording, outerRecording, null);
        jexlCopy.completeJexl(elementRecording, outerRecording);

        try {

            String expressionResult = new JexlRunner().evaluate(context.getJournalId(), element, jexlCopy);
            // JexlRunner returns text, so a null result arrives as an empty string, and the data
            // type is inferred from that text.
            return RecordingData
                    .builder()
                    .from(RecordingData.From.JEXL)
                    .type(DataTypeResolver.resolve(expressionResult))
                    .value(expressionResult)
                    .build();

        } catch (JexlRunException e) {

            // Journals the error here and then rethrows it, so the caller keeps any earlier data
            // set result.
            JournalLogManager.addErrorMessage(context.getJournalId(), e.getLocalizedMessage());
            throw e;

        }

    }

}
