/*
 * Carries one row together with its RowProperty, its cell ranges and a UUID that identifies this
 * copy.
 */
package by.torretra.report.core.processing.table;

import by.torretra.report.core.body.property.RowProperty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class RowCopy<R> {

    private final UUID uuid;

    private final R row;

    private final RowProperty rowProperty;

    private final List<RowCellRange> cellRanges = new ArrayList<>();

    public RowCopy(R row, RowProperty rowProperty) {
        // A fresh random UUID and an empty range list are used, so every copy made this way gets
        // its own identity.
        this(UUID.randomUUID(), row, rowProperty, Collections.emptyList());
    }

    public RowCopy(UUID uuid, R row, RowProperty rowProperty, List<RowCellRange> cellRanges) {
        this.uuid = uuid;
        this.row = row;
        this.rowProperty = rowProperty;
        // The ranges are copied into this object's own list, so later changes to the caller's list
        // do not reach it; a null list throws NullPointerException here.
        this.cellRanges.addAll(cellRanges);
    }

    public UUID uuid() {
        return uuid;
    }

    public R row() {
        return row;
    }

    public RowProperty rowProperty() {
        return rowProperty;
    }

    public List<RowCellRange> cellRanges() {
        // Returns the live internal list, so callers can add or remove ranges on this copy.
        return cellRanges;
    }
}
