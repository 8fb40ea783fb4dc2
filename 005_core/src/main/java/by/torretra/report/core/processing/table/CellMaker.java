package by.torretra.report.core.processing.table;

import by.torretra.report.core.body.Cell;
import by.torretra.report.core.body.Table;
import by.torretra.report.core.recording.Recording;

import org.jetbrains.annotations.Nullable;

/**
 * Describes table cell creation requirements.
 *
 * @param <C> represents a cell type.
 */
public interface CellMaker<C> {

    /**
     * @param bodyTable     represents a {@link Table} object from given JSON report.
     * @param docCell       represents a {@link C} cell in target document.
     * @param cell          represents a {@link Cell} object from given JSON report.
     * @param rn            represents a row number.
     * @param recordingData represents corresponding to {@link Cell} data.
     * @see CellMatcher
     */
    void makeCell(
            Table bodyTable,
            C docCell,
            Cell cell,
            int rn,
            @Nullable Recording recordingData
    );
}
