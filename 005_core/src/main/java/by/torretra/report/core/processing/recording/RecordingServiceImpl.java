/*
 * Builds recording fields for single elements and header and body recordings for tables, using a
 * RecordingExtractor bound to the shared ReportContext for every element. Single-field creation
 * extracts the element's own data and completes a JEXL instance built from the context's one.
 * Table creation walks the outer recording row by row, builds one body row per outer row from the
 * body-part placeholders, orders the rows by the table's multi-level sort keys, and may set a
 * starting offset from the numbering expression. It then builds a single header row from the rows
 * before the first body-part row, using the sorted body recording as the header's outer data.
 */
package by.torretra.report.core.processing.recording;

import by.torretra.report.core.body.Cell;
import by.torretra.report.core.body.Placeholder;
import by.torretra.report.core.body.Row;
import by.torretra.report.core.body.SortBy;
import by.torretra.report.core.body.Table;
import by.torretra.report.core.body.enums.DataTypeResolver;
import by.torretra.report.core.jexl.JEXL;
import by.torretra.report.core.logging.JournalLogManager;
import by.torretra.report.core.processing.document.ReportContext;
import by.torretra.report.core.processing.jexl.JexlRunException;
import by.torretra.report.core.processing.jexl.JexlRunner;
import by.torretra.report.core.recording.Recording;
import by.torretra.report.core.recording.RecordingData;
import by.torretra.report.core.recording.RecordingField;
import by.torretra.report.core.recording.RecordingRow;
import by.torretra.report.core.recording.TableRecording;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Helps to extract data from recording
 */
public class RecordingServiceImpl implements RecordingService {

    private static final Logger log = LoggerFactory.getLogger(RecordingServiceImpl.class);

    /**
     * Holds the journal id, the base JEXL and other report state used by every extractor and by
     * every JEXL instance built in this class.
     */
    private final ReportContext context;

    public RecordingServiceImpl(@NotNull ReportContext context) {
        this.context = context;
    }

    /**
     * A protected factory, so a subclass can supply another extractor; all extraction in this
     * class, including the inner table helper, goes through this method.
     */
    @NotNull
    protected <T extends RecordingSuitable> RecordingExtractor<T> createRecordingExtractor(@NotNull T element) {
        return new RecordingExtractor<>(context, element);
    }

    /**
     * Try to fill empty value from the outer data set to
     * {@link RecordingSuitable} element.
     *
     * @param element       which from will be extracted {@link RecordingField}
     * @param outerRecording data from the outer data set
     * @param <T>           {@link RecordingSuitable} element type
     * @return completed {@link RecordingField}
     */
    @Override
    public <T extends RecordingSuitable> Optional<RecordingField> receiveRecordingField(@NotNull T element,
                                                                                       @Nullable Recording outerRecording) {
        RecordingExtractor<T> recordingExtractor = createRecordingExtractor(element);
        return recordingExtractor.receiveFromRecording(outerRecording);
    }

    /**
     * Extract the element's own data without an outer recording and return it as
     * {@link RecordingField}.
     *
     * @param element which from will be extracted {@link RecordingField}
     * @param <T>     {@link RecordingSuitable} element type
     * @return {@link RecordingField} that contains the extracted data
     */
    @NotNull
    @Override
    public <T extends RecordingSuitable> RecordingField createRecordingField(@NotNull T element) {
        RecordingExtractor<T> recordingExtractor = createRecordingExtractor(element);

        // Passing null means there is no outer recording. An empty result falls back to an empty
        // RecordingData, so the getCurrent and getValue calls below work on builder defaults
        // instead of failing.
        RecordingData localData = recordingExtractor.extractRecordingData(null)
                .orElse(RecordingData.builder().build());
        JEXL jexlCopy = context.getJexl().toBuilder().build();

        // The legacy mechanism and the newer completion are both applied to the same instance,
        // each fed the element's current data.
        jexlCopy.completeJexlByLegacyMechanism(localData.getCurrent(), null, null);
        jexlCopy.completeJexl(localData.getCurrent());

        // The binding prefers the element's binding name and falls back to its plain name; the
        // type is resolved from the extracted value rather than taken from the data.
        RecordingField.Builder builder = RecordingField.builder()
                .binding(element.getBindingName() != null ? element.getBindingName().getName() : element.getName())
                .value(localData.getValue())
                .type(DataTypeResolver.resolve(localData.getValue()))
                .jexl(jexlCopy);
        return builder.build();
    }

    /**
     * Extract all data by {@link RecordingSuitable} nodes in {@link Table} and return {@link TableRecording} that
     * contains it.
     *
     * @param table         in which {@link RecordingSuitable} nodes
     * @param recording data to extract {@link RecordingSuitable} nodes
     * @return {@link TableRecording}
     */
    @NotNull
    @Override
    public TableRecording createTableRecording(@NotNull Table table, @Nullable Recording recording) {
        // A new helper is made for each call; as an inner class it shares this service's context
        // and extractor factory.
        return new TableRecordingService().create(table, recording);
    }

    protected ReportContext getContext() {
        return context;
    }


    /**
     * Help class to extract data from {@link Table}
     */
    private class TableRecordingService {

        /**
         * Create {@link TableRecording}. The body recording is built from the placeholders of the body-part
         * rows and then sorted; the header recording is built from the placeholders of the rows before the body.
         *
         * @param table     table to extract data for
         * @param recording outer data, may be null
         * @return created {@link TableRecording}
         */
        @NotNull
        TableRecording create(@NotNull Table table, @Nullable Recording recording) {
            // A null outer recording becomes an empty one named after the table, so a non-dynamic
            // table still gets one pass through the body loop.
            Recording notNullRecording = recording != null ? recording : new Recording(table.getTableName());
            // The order matters: the body is built, then sorted and numbered, and only then is the
            // header built, so the header's outer data is the body in its final order.
            Recording bodyRecording = forBody(table, notNullRecording);
            bodyRecording = sortRecording(bodyRecording, table);
            Recording headerRecording = forHeader(table, bodyRecording);
            return new TableRecording(headerRecording, bodyRecording);
        }

        @NotNull
        private Recording sortRecording(@NotNull Recording recording, @NotNull Table table) {
            List<RecordingRow> sortedRows = sort(recording.getRows(), table.getProperty().getDynamic().getSort().getSortList());
            // The sorted recording gets its offset only from the numbering expression below.
            Recording sortedRecording = new Recording(recording.getRecordName(), sortedRows);

            JexlRunner jexlRunner = new JexlRunner();
            String expression = table.getProperty().getDynamic().getNumbering().getExpression().getExpression();
            // A blank numbering expression returns the sorted rows with no offset set.
            if (StringUtils.isBlank(expression)) {
                return sortedRecording;
            }

            try {
                // The expression is evaluated against the context's JEXL and its text parsed as an
                // int, so a result of "10" sets offset 10. Either failure is written to the
                // journal and the log, and the recording is still returned without an offset.
                String str = jexlRunner.evaluate(context.getJournalId(), expression,
                        context.getJexl());
                int offset = Integer.parseInt(str);
                sortedRecording.setOffset(offset);
            } catch (JexlRunException e) {
                JournalLogManager.addErrorMessage(context.getJournalId(),
                        e.getLocalizedMessage());
                log.error(e.getLocalizedMessage(), e);
            } catch (NumberFormatException e) {
                JournalLogManager.addErrorMessage(context.getJournalId(),
                        e.getLocalizedMessage());
                log.error("Неверно задана начальная нумерация в таблице" + table.getTableName());
            }

            return sortedRecording;
        }

        @NotNull
        private Recording forBody(@NotNull Table table, @NotNull Recording recording) {
            List<RecordingRow> recordingRows = new ArrayList<>();

            // A dynamic table with no outer rows yields an empty recording. Otherwise the do-while
            // runs at least once, even when the recording is empty.
            if (table.getProperty().getDynamic().isDynamic() && !recording.hasMoreElements()) {
                return new Recording(recording.getRecordName());
            }
            do {
                // Moves the outer cursor onto the row handled in this pass; the current row can
                // still be null, which is checked below.
                recording.next();
                // Starts from the outer row's own cells keyed by binding; when two cells share a
                // binding, the later one wins.
                Map<String, RecordingField> tempRow = new HashMap<>();
                if (recording.getCurrent() != null) {
                    for (RecordingField field : recording.getCurrent().getCells()) {
                        if (tempRow.containsKey(field.getBinding())) {
                            tempRow.replace(field.getBinding(), field);
                        } else {
                            tempRow.put(field.getBinding(), field);
                        }
                    }
                }
                // Wraps the current outer row in a one-row recording and positions on it, so JEXL
                // completion sees exactly this row.
                Recording cursorData = new Recording(recording.getRecordName(), recording.getCurrent());
                cursorData.next();

                // One JEXL instance per outer row, shared by every field built for that row.
                JEXL jexlCopy = context.getJexl().toBuilder().build();

                jexlCopy.completeJexlByLegacyMechanism(null, cursorData, null);
                jexlCopy.completeJexl(cursorData);

                Map<String, RecordingField> recordingRow = new HashMap<>();
                // Maps a binding name to the text of a shared value not yet placed; it is reset
                // for each outer row, so leftovers move only between placeholders of the same row.
                Map<String,String> map = new HashMap<>();
                for (Row row : table.getRows()) {
                    if (!row.isBodyPart()) {
                        continue;
                    }
                    for (Cell cell : row.getCells()) {
                        for (Placeholder ph: cell.getPlaceholders())
                        {
                            // Extraction gets the full outer recording, which is positioned on the
                            // current row.
                            RecordingData recordingData = createRecordingExtractor(ph).extractRecordingData(recording)
                                    .orElse(RecordingData.builder().build());

                            // shared value is split by words: the part that fits the length goes here, the rest to the next placeholder with the same binding
                            if(ph.getProperty().getShared().isUseShared())
                            {
                                String value = map.get(ph.getBindingName().getName());
                                // Only the first shared placeholder of a binding seeds from its
                                // own value; later ones take the leftover, which may be an empty
                                // string.
                                if(value == null)
                                {
                                    value = recordingData.getValue().toString();
                                    map.put(ph.getBindingName().getName(),value);
                                }

                                StringBuilder first = new StringBuilder();
                                StringBuilder last = new StringBuilder();
                                if(ph.getProperty().getShared().getLengthShared() != null)
                                {
                                    // The value is split on single spaces, and words are added
                                    // while the current length plus the next word stays under the
                                    // limit. With "alpha beta gamma" and limit 12: 0+5<12 adds
                                    // "alpha " (6 chars), 6+4<12 adds "beta " (11 chars), and 11+5
                                    // is not below 12, so first is "alpha beta " and last is
                                    // "gamma ". Each word keeps a trailing space.
                                    String[] mas = value.split(" ");
                                    int i;
                                    for (i = 0;i < mas.length && first.length() + mas[i].length() < ph.getProperty().getShared().getLengthShared(); i++)
                                    {
                                        first.append(mas[i]).append(" ");
                                    }

                                    for (int j=i;j < mas.length;j++)
                                    {
                                        last.append(mas[j]).append(" ");
                                    }
                                }
                                else
                                {
                                    // With no length limit, this placeholder takes the whole value
                                    // and last stays empty, so later placeholders with the same
                                    // binding receive "".
                                    first.append(value);
                                }

                                map.replace(ph.getBindingName().getName(),last.toString());
                                recordingData = recordingData.toBuilder()
                                        .value(first.toString())
                                        .build();
                            }
                            // Each placeholder's data is added to the row's shared JEXL instance,
                            // so later placeholders in the row see the data of earlier ones.
                            jexlCopy.completeJexlByLegacyMechanism(recordingData.getCurrent(), null, null);
                            jexlCopy.completeJexl(recordingData.getCurrent());

                            RecordingField.Builder fieldBuilder = RecordingField.builder()
                                    .value(recordingData.getValue())
                                    .type(recordingData.getType())
                                    .inlineStylesheets(recordingData.getInlineStylesheets())
                                    .jexl(jexlCopy);

                            // Data with no source recorded is treated as coming from the outer
                            // dataset.
                            RecordingData.From from = recordingData.getFrom() != null ?
                                    recordingData.getFrom() : RecordingData.From.OUTER_DATASET;
                            // Values from EMPTY, JEXL or the element's own dataset are keyed by
                            // the placeholder's unique id and stay separate per placeholder.
                            // Outer-dataset values use the binding name, falling back to the
                            // placeholder name.
                            switch (from) {
                                case EMPTY:
                                case JEXL:
                                case OWN_DATASET:
                                    fieldBuilder.binding(ph.getUniqueId().toString());
                                    break;
                                case OUTER_DATASET:
                                    fieldBuilder.binding(ph.getBindingName() != null ? ph.getBindingName().getName()
                                            : ph.getName());
                            }
                            // When the outer row has a field with this binding, its URL
                            // parameters, rid and id are copied onto the new field.
                            recording.findRecordingField(ph.getBindingName()).ifPresent(recordField -> {
                                fieldBuilder.urlParams(recordField.getUrlParams())
                                        .rid(recordField.getRid())
                                        .id(recordField.getId());
                            });
                            RecordingField field = fieldBuilder.build();
                            // A later placeholder whose field has the same binding replaces the
                            // earlier field.
                            if (recordingRow.containsKey(field.getBinding())) {
                                recordingRow.replace(field.getBinding(), field);
                            } else {
                                recordingRow.put(field.getBinding(), field);
                            }
                        }
                    }
                }
                // Placeholder fields override outer cells with the same key; outer cells that no
                // placeholder produced stay in the row.
                recordingRow.forEach((key, field) -> {
                    if (tempRow.containsKey(key)) {
                        tempRow.replace(key, field);
                    } else {
                        tempRow.put(key, field);
                    }
                });
                // Every cell is rebuilt with the row's JEXL instance, now completed by all
                // placeholders. Cell order follows HashMap iteration, not the table layout.
                List<RecordingField> cells = tempRow.values().stream()
                        .map(field -> field.toBuilder().jexl(jexlCopy).build())
                        .toList();
                RecordingRow row = new RecordingRow(cells);
                // The finished row is wrapped in a one-row recording and exposed as "row_data" in
                // each cell's JEXL context.
                Recording rtd = new Recording(recording.getRecordName(), row);
                if (rtd.hasMoreElements()) {
                    rtd.next();
                    rtd.getCurrent().getCells().forEach(fd -> {
                        fd.getJexl().getContext().set("row_data", rtd);
                    });
                }

                // Rows with no cells are dropped.
                if (!row.getCells().isEmpty()) {
                    recordingRows.add(row);
                }
            } while (recording.hasMoreElements());

            Recording bodyRecording = new Recording(recording.getRecordName(), recordingRows);
            // The outer recording's offset is carried onto the body recording.
            bodyRecording.setOffset(recording.getOffset());

            return bodyRecording;
        }

        @NotNull
        private Recording forHeader(Table table, @Nullable Recording outerRecording) {
            RecordingRow headerRow = new RecordingRow();
            for (Row row : table.getRows()) {
                if (row.isBodyPart()) {
                    break;
                }
                for (Cell cell : row.getCells()) {
                    for (Placeholder ph : cell.getPlaceholders()) {
                        JEXL jexlCopy = context.getJexl().toBuilder().build();
   
                        Optional<RecordingData> opt = createRecordingExtractor(ph).extractRecordingData(outerRecording);
                        // Placeholders with no extractable data are left out of the header.
                        if(!opt.isPresent()) {
                            continue;
                        }
                    
                        RecordingData recordingData = opt.get();

                        // Completed with the placeholder's data and with the outer recording,
                        // which here is the sorted body.
                        jexlCopy.completeJexlByLegacyMechanism(recordingData.getCurrent(), outerRecording, null);
                        jexlCopy.completeJexl(recordingData.getCurrent(), outerRecording);

                        // The binding defaults to the placeholder name. EMPTY has no case in the
                        // switch below, so such fields keep that default.
                        RecordingField.Builder fieldBuilder = RecordingField.builder()
                                .binding(ph.getName())
                                .value(recordingData.getValue())
                                .type(recordingData.getType())
                                .jexl(jexlCopy);

                        RecordingData.From from = recordingData.getFrom() != null ?
                                recordingData.getFrom() : RecordingData.From.OUTER_DATASET;
                        switch (from) {
                            case JEXL:
                            case OWN_DATASET:
                                fieldBuilder.binding(ph.getUniqueId().toString());
                                break;
                            case OUTER_DATASET:
                                fieldBuilder.binding(ph.getBindingName() != null ? ph.getBindingName().getName()
                                        : ph.getName());
                        }

                        headerRow.getCells().add(fieldBuilder.build());
                    }
                }
            }

            // After every header field exists, each field's JEXL also gets the whole header
            // recording, so header expressions can read the other header values.
            Recording headerRecording = new Recording(table.getTableName(), headerRow);
            if (headerRecording.hasMoreElements()) {
                headerRecording.next();
                headerRecording.getCurrent().getCells().forEach(recordField -> {
                    recordField.getJexl().completeJexlByLegacyMechanism(null, null, headerRecording);
                    recordField.getJexl().completeJexl(headerRecording);
                });
            }

            return headerRecording;
        }

        /**
         * Sorts recursively by level. Keys without an output value are dropped, and the rest are
         * ordered by getOrder. Rows are grouped by the first key's value, the groups are ordered,
         * and each group is sorted by the remaining keys before the groups are joined. With keys
         * [A asc, B desc] and A values 2,1,2 on rows r1,r2,r3, the result is [r2], then [r1,r3]
         * ordered by B. With no keys, the input order is kept.
         */
        private List<RecordingRow> sort(List<RecordingRow> rd, List<SortBy> sort) {
            List<RecordingRow> result = new ArrayList<>();

            List<SortBy> sortKeys = sort.stream().filter(s -> s.getOutputValue() != null)
                    .sorted(Comparator.comparing(SortBy::getOrder)).toList();

            if (!sortKeys.isEmpty()) {
                SortBy s = sortKeys.get(0);
                // Grouping keeps the input order of rows inside each group. A missing field or a null
                // value is grouped under the empty string.
                Map<Object, List<RecordingRow>> map = rd.stream()
                        .collect(Collectors.groupingBy(r -> Optional.ofNullable(r.getFieldByName(s.getOutputValue().getName()))
                                .map(RecordingField::getValue).orElse("")));

                // Group keys come out in HashMap order. Sorting is stable, so keys that compare
                // equal keep that order.
                List<Object> ks = new ArrayList<>();

                for (Map.Entry<Object, List<RecordingRow>> item : map.entrySet()) {
                    ks.add(item.getKey());
                }

                // Any other destination leaves the keys in map iteration order.
                switch (s.getDestination()) {
                    case ASC -> ks = ks.stream().sorted(this::compare).toList();
                    // For descending order, an empty-string key, which stands for a missing or
                    // null value, goes first; other keys use the reversed comparison.
                    case DESC -> ks = ks.stream().sorted((ks1, ks2) -> {
                        if (ks1.toString().isEmpty()) {
                            return -1;
                        }
                        if (ks2.toString().isEmpty()) {
                            return 1;
                        }

                        return compare(ks2, ks1);
                    }).toList();
                }

                for (Object key : ks) {
                    result.addAll(sort(map.get(key), sortKeys.subList(1, sortKeys.size())));
                }
            } else {
                result.addAll(rd);
            }

            return result;
        }

        /**
         * Compares only pairs of the same type among String, Integer, Double, BigDecimal and Date.
         * Mixed or other types return 0 and count as equal, so an Integer 3 and a Long 3 keep
         * their existing order.
         */
        private int compare(Object obj1, Object obj2) {
            if (obj1 instanceof String && obj2 instanceof String) {
                return ((String) obj1).compareTo((String) obj2);
            }

            if (obj1 instanceof Integer && obj2 instanceof Integer) {
                return ((Integer) obj1).compareTo((Integer) obj2);
            }

            if (obj1 instanceof Double && obj2 instanceof Double) {
                return ((Double) obj1).compareTo((Double) obj2);
            }

            if (obj1 instanceof BigDecimal && obj2 instanceof BigDecimal) {
                return ((BigDecimal) obj1).compareTo((BigDecimal) obj2);
            }

            if (obj1 instanceof Date && obj2 instanceof Date) {
                return ((Date) obj1).compareTo((Date) obj2);
            }

            return 0;
        }
    }
}
