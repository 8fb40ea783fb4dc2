/*
 * An immutable pair of first and last column indices that marks a range of cells within a row.
 */
package by.torretra.report.core.processing.table;

public class RowCellRange {

    private final int firstCol;
    private final int lastCol;

    public RowCellRange(int firstCol, int lastCol) {
        this.firstCol = firstCol;
        this.lastCol = lastCol;
    }

    public int firstCol() {
        return firstCol;
    }

    public int lastCol() {
        return lastCol;
    }
}
