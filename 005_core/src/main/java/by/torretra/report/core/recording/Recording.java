/*
 * Holds a named list of data rows and walks them with a one-based cursor. next advances rowNum and
 * sets current, and the lookups (getValueOf, findRecordingField, getObject, getColumn) read only
 * the current row. They return empty, null or "" before the first next and after the end. offset
 * shifts only the number reported by getRowNum, which also keys the Russian and English row label
 * lookups. Several lookups blank a value that formats as "0" when showZero is false.
 */
package by.torretra.report.core.recording;

import by.torretra.report.core.PoiCoreConsts;
import by.torretra.report.core.Typer;
import by.torretra.report.core.body.OutputValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

public class Recording {

    public static final String DEFAULT_XML_NAME = "XML";
    private String recordName;

    private List<RecordingRow> rows;
    /**
     * Row under the cursor; null before the first next and again once next runs past the last row.
     */
    private RecordingRow current;
    /**
     * Count of rows consumed so far, so one-based row k is rows.get(k - 1); 0 means next has not
     * been called.
     */
    private int rowNum;
    /**
     * Added to rowNum only when reporting it through getRowNum, never when indexing rows.
     */
    private int offset;

    /**
     * Leaves rows null; next, hasMoreElements and isEmpty treat that as having no rows.
     */
    public Recording() {
    }

    public Recording(String recordName, RecordingRow rd) {
        this.recordName = recordName;
        rows = new ArrayList<>();
        // A null row or one without cells is dropped, so the recording starts with no rows rather
        // than a blank one.
        if (rd != null && !rd.getCells().isEmpty()) {
            rows.add(rd);
        }
    }

    public Recording(String recordName) {
        this.recordName = recordName;
        rows = new ArrayList<>();
    }

    public Recording(String recordName, List<RecordingRow> rows) {
        this.recordName = recordName;
        // The list is stored as given, so later changes to it show through here.
        this.rows = rows;
    }

    public boolean next() {
        if (rows == null || rows.isEmpty()) {
            current = null;
            return false;
        } else if (rowNum + 1 <= rows.size()) {
            rowNum++;
            current = rows.get(rowNum - 1);
            return true;
        } else {
            current = null;
            return false;
        }
    }

    public boolean hasMoreElements() {
        // True exactly while a further next would succeed.
        return rows != null && !rows.isEmpty() && rowNum < rows.size();
    }

    public int getRowNum() {
        // With offset 10 and the cursor on the second row this returns 12; setRowNum below writes
        // the raw cursor without the offset.
        return offset + rowNum;
    }

    public void setRowNum(int rowNum) {
        this.rowNum = rowNum;
    }

    public String getRowLabelRu() {
        // Keyed by the offset-adjusted row number; a null label becomes an empty string.
        var label = PoiCoreConsts.rowRusLabels.get(getRowNum());
        return label != null ? label : "";
    }

    /**
     * Uses the given number as is, with no offset added.
     */
    public String getRowLabelRu(int rowNum) {
        var label = PoiCoreConsts.rowRusLabels.get(rowNum);
        return label != null ? label : "";
    }

    public String getRowLabelEng() {
        var label = PoiCoreConsts.rowEngLabels.get(getRowNum());
        return label != null ? label : "";
    }

    public String getRowLabelEng(int rowNum) {
        var label = PoiCoreConsts.rowEngLabels.get(rowNum);
        return label != null ? label : "";
    }

    public boolean isFirst() {
        // Based on the raw cursor, so offset has no effect; false before the first next.
        return rowNum == 1;
    }

    public int getSize() {
        return rows.size();
    }

    public boolean isLast() {
        // Also true for an empty list before any next, since both sides are 0.
        return rowNum == rows.size();
    }

    public RecordingRow getCurrent() {
        return current;
    }

    public int getColumnCount() {
        return current != null ? current.getColumnCount() : 0;
    }

    public boolean isEmpty() {
        // Empty means no rows, a single row with no cells, or a single row whose cells are all
        // null or blank strings. Any recording with two or more rows counts as non-empty whatever
        // its content.
        if (rows == null || rows.isEmpty()) {
            return true;
        } else if (rows.size() > 1) {
            return false;
        } else if (rows.get(0).getCells().isEmpty()) {
            return true;
        } else {
            return rows.get(0).getCells().stream()
                    .allMatch(fieldData -> {
                        Object value = fieldData.getValue();
                        return value == null || value instanceof String && StringUtils.isBlank((String) value);
                    });
        }
    }

    public String getValueOf(String name) {
        return getValueOf(name, true);
    }

    public String getValueOf(String name, boolean showZero) {
        if (current != null) {
            // An unknown binding gives "" rather than null; only the first cell with a matching
            // binding is used.
            String result = "";
            for (RecordingField item : current.getCells()) {
                if (item.getBinding().equals(name)) {
                    result = Typer.getStringValue(item.getValue());
                    break;
                }
            }
            // The check compares the formatted string, so only a result exactly equal to "0" is
            // blanked.
            return !showZero && result.equals("0") ? "" : result;
        } else {
            return "";
        }
    }

    public Optional<RecordingField> findRecordingField(String binding, boolean showZero) {
        Optional<RecordingField> opt = findRecordingField(binding);
        if (opt.isPresent()) {
            RecordingField field = opt.get();
            if (!showZero && Typer.getStringValue(field.getValue()).equals("0")) {
                // A copy with value "" is returned, and the stored field keeps its value.
                return Optional.of(field.toBuilder().value("").build());
            }
        }
        return opt;
    }

    public Optional<RecordingField> findRecordingField(String binding) {
        // A missing current row or a null binding yields an empty Optional instead of an
        // exception.
        if (current == null || binding == null) {
            return Optional.empty();
        } else {
            return current.getCells().stream().filter(field -> field.getBinding().equals(binding)).findFirst();
        }
    }

    public Optional<RecordingField> findRecordingField(OutputValue binding, boolean showZero) {
        Optional<RecordingField> opt = findRecordingField(binding);
        if (opt.isPresent()) {
            RecordingField field = opt.get();
            if (!showZero && Typer.getStringValue(field.getValue()).equals("0")) {
                return Optional.of(field.toBuilder().value("").build());
            }
        }
        return opt;
    }

    public Optional<RecordingField> findRecordingField(OutputValue binding) {
        if (current == null || binding == null) {
            return Optional.empty();
        } else {
            // Same as the String lookup, but matches on the OutputValue's name.
            return current.getCells().stream().filter(field -> field.getBinding().equals(binding.getName())).findFirst();
        }
    }

    @Deprecated
    public RecordingField getFieldDataOf(String name) {
        return current != null ? current.getCells().stream().filter(fd -> fd.getBinding().equals(name)).findFirst().orElse(null) : null;
    }

    @Deprecated
    public RecordingField getFieldDataOf(String name, boolean showZero) {
        RecordingField fd = getFieldDataOf(name);
        if (fd != null && !showZero && Typer.getStringValue(fd.getValue()).equals("0")) {
            return fd.toBuilder().value("").build();
        } else {
            return fd;
        }
    }

    /**
     * Returns the raw stored value, where getValueOf formats it through Typer; null covers both no
     * match and a stored null.
     */
    public Object getObject(String name) {
        if (current != null) {
            for (RecordingField item : current.getCells()) {
                if (item.getBinding().equals(name)) {
                    return item.getValue();
                }
            }
            return null;
        } else {
            return null;
        }
    }

    public RecordingField getColumn(String name) {
        if (current != null) {
            for (RecordingField item : current.getCells()) {
                if (item.getBinding().equals(name)) {
                    return item;
                }
            }
            return null;
        } else {
            return null;
        }
    }

    public RecordingField getColumn(int index) {
        if (current != null) {
            // The index goes straight to List.get, so one outside the current row's cells throws
            // IndexOutOfBoundsException.
            return current.getCells().get(index);
        } else {
            return null;
        }
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public List<RecordingRow> getRows() {
        return rows;
    }

    public String getRecordName() {
        return recordName;
    }
}
