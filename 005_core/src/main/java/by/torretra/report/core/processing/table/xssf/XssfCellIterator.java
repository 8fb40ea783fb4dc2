/*
 * create copies the row's cells into a list first, and the iterator then walks that list. Changes
 * to the row while walking therefore do not affect which cells are visited. remove is not
 * overridden, so Iterator's default applies.
 */
package by.torretra.report.core.processing.table.xssf;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.jetbrains.annotations.NotNull;

/**
 * Walks the cells a row holds when the iterator is created, so cells may be changed while walking.
 */
public final class XssfCellIterator implements Iterator<XSSFCell> {

    private final Iterator<XSSFCell> cells;

    /**
     * Private, so create is the only way to build an iterator.
     */
    private XssfCellIterator(final List<XSSFCell> cells) {
        this.cells = cells.iterator();
    }

    @NotNull
    public static Iterator<XSSFCell> create(@NotNull final XSSFRow row) {
        List<XSSFCell> cells = new ArrayList<>();
        for (Cell cell : row) {
            // The cast holds because an XSSFRow's cells are XSSFCells.
            cells.add((XSSFCell) cell);
        }
        return new XssfCellIterator(cells);
    }

    @Override
    public boolean hasNext() {
        return cells.hasNext();
    }

    @Override
    public XSSFCell next() {
        return cells.next();
    }
}
