package by.torretra.report.core.recording;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

/**
 * The type Recording row.
 */
public class RecordingRow {

    private List<RecordingField> cells = new ArrayList<>();

    /**
     * Instantiates a new Recording row.
     */
    public RecordingRow() {

    }

    /**
     * Instantiates a new Recording row.
     *
     * @param cells the cells
     */
    public RecordingRow(Collection<RecordingField> cells) {
        // Copies the given cells into the row's own list, so later changes to the argument do not
        // reach the row.
        this.cells.addAll(cells);
    }

    /**
     * Gets cells.
     *
     * @return the cells
     */
    public List<RecordingField> getCells() {
        // setCells may store null; the getter then replaces it with a fresh list.
        if (cells == null) cells = new ArrayList<>();
        return cells;
    }

    /**
     * Sets cells.
     *
     * @param cells the cells
     */
    public void setCells(List<RecordingField> cells) {
        this.cells = cells;
    }

    public String getColumnName(int index) {
        // Returns null when there are no cells; otherwise the index must be in range.
        if (cells == null || cells.isEmpty()) {
            return null;
        } else {
            return cells.get(index).getBinding();
        }
    }

    /**
     * Returns the first cell with that binding, or null when none matches.
     */
    public RecordingField getFieldByName(String name) {
        for (RecordingField field : cells) {
            if (Objects.equals(field.getBinding(), name)) {
                return field;
            }
        }
        return null;
    }

    public int getColumnCount() {
        return cells.size();
    }
}
