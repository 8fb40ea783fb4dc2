/*
 * Builds the rows of a grouped table. Each record becomes a single-path GroupTree whose levels
 * follow the table's group definitions in order. Trees whose group values are equal are merged
 * into a list of roots, empty groups are moved first and row numbers are reassigned. The roots are
 * then walked depth-first into row copies: group rows receive the group value and data rows
 * receive each record's values. processMergeCells is left to subclasses.
 */
package by.torretra.report.core.processing.table;

import by.torretra.report.core.body.GroupBy;
import by.torretra.report.core.body.Table;
import by.torretra.report.core.recording.Recording;
import by.torretra.report.core.recording.RecordingRow;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class GroupRowsMaker<T, R, C> {

    protected final GroupTreeMaker<R> groupTreeMaker;

    private final RowCopier<T, R> rowCopier;
    private final CellMatcher<C> cellMatcher;
    private final CellMaker<C> cellMaker;

    public final List<RowCopy<R>> makeGroupedRows(
            @NotNull final DocTable<T, R, C> docTable,
            @NotNull final Table bodyTable,
            @NotNull final List<RowCopy<R>> dynamicRows,
            @Nullable final Recording bodyRecording
    ) {

        List<RowCopy<R>> rows = new ArrayList<>();

        if (bodyRecording == null) {
            return rows;
        }

        // Groups without an output value are dropped and the rest are sorted by order. Tree level
        // i then uses sortedGroups.get(i - 1), so level 1 has the smallest order.
        List<GroupBy> sortedGroups = bodyTable.getProperty().getDynamic().getGroup().getGroups().stream()
                .filter(gb -> gb.getOutputValue() != null)
                .sorted(Comparator.comparing(GroupBy::getOrder))
                .toList();

        List<GroupTree<R>> root = new ArrayList<>();
        while (bodyRecording.hasMoreElements()) {

            bodyRecording.next();
            // Each record becomes a single-path tree starting at level 1. A null result means no
            // placeholder or template row matched, or the record has no group value at any
            // level, so the record is skipped.
            GroupTree<R> newGroup = groupTreeMaker.createGroupTree(dynamicRows, bodyTable, bodyRecording, 1, sortedGroups, null);

            if (newGroup == null) {
                continue;
            }

            // A record whose top-level value equals that of an existing root is merged into it,
            // and only otherwise does it start a new root. For example, records A/x, A/y and B/x
            // give root A with children x and y, plus root B.
            if (groupTreeMaker.mergeGroupTree(root, newGroup)) {
                continue;
            }

            root.add(newGroup);
        }
        // Empty groups are sorted before processRN so that numbering follows the final child
        // order.
        groupTreeMaker.sortEmptyGroup(root);

        groupTreeMaker.processRN(bodyTable, root);

        for (GroupTree<R> t : root) {
            rows.addAll(processGroupTree(docTable, bodyTable, t, null));
        }

        return rows;
    }

    private List<RowCopy<R>> processGroupTree(@NotNull final DocTable<T, R, C> docTable,
                                              @NotNull final Table bodyTable,
                                              @NotNull final GroupTree<R> tree, @Nullable RowCopy<R> parent) {

        List<RowCopy<R>> list = new ArrayList<>();
        RowCopy<R> currentRow;

        // Only a root creates its own group row here. A child reuses the row its parent created or
        // copied for it, which is passed in as parent.
        if (tree.getParent() == null) {
            currentRow = rowCopier.copyRow(tree.getGroupRow(), docTable.table());
            processMergeCells(docTable, bodyTable, currentRow, tree.getField().getBinding());
            list.add(currentRow);
        } else
            currentRow = parent;

        // A one-cell recording holds this node's group field, and findGroup on the node's own
        // binding resolves to this node itself. Matching cells of the group row are filled from it
        // with rn 0.
        RecordingRow rd = new RecordingRow();
        rd.getCells().add(tree.findGroup(tree.getField().getBinding()).getField());
        Recording r = new Recording(bodyTable.getTableName(), rd);

        // next() positions the recording on its single row. If that fails or there is no current
        // row, the group cells stay unfilled.
        if (r.next() && currentRow != null) {
            Iterator<C> itr = docTable.cellIterator(currentRow.row());
            while (itr.hasNext()) {
                final C docCell = itr.next();
                Recording finalR1 = r;
                cellMatcher.find(docCell, bodyTable)
                        .ifPresent(matching -> cellMaker.makeCell(
                                bodyTable,
                                docCell,
                                matching,
                                0,
                                finalR1));
            }
        }

        // Each record stored under this node is written to a row of its own, using its index i as
        // rn.
        for (int i = 0; i < tree.getData().size(); i++) {
            RecordingRow r1 = tree.getData().get(i);
            r = new Recording(bodyTable.getTableName(), r1);
            if (r.next()) {
                //create new row and set values
                if (!(tree.getGroupRow().equals(tree.getDataRow())) || i > 0) {
                    currentRow = rowCopier.copyRow(tree.getDataRow(), docTable.table());
                    processMergeCells(docTable, bodyTable, currentRow, null);
                    list.add(currentRow);
                }

                if (currentRow != null) {
                    Iterator<C> itr = docTable.cellIterator(currentRow.row());
                    while (itr.hasNext()) {
                        final C docCell = itr.next();
                        Recording finalR = r;
                        int finalI = i;
                        cellMatcher.find(docCell, bodyTable)
                                .ifPresent(matching -> cellMaker.makeCell(
                                        bodyTable,
                                        docCell,
                                        matching,
                                        finalI,
                                        finalR));
                    }
                }

            }
        }

        for (int i = 0; i < tree.getChild().size(); i++) {
            GroupTree<R> child = tree.getChild().get(i);
            // A new row is made unless this is the first child and it shares this node's group row
            // template, in which case the current row is reused. The new row is a copy of this
            // node's data row, with cells merged by the child's binding.
            if ((tree.getGroupRow().equals(child.getGroupRow()) && i > 0) || !(tree.getGroupRow().equals(child.getGroupRow()))) {
                //create new row from tag
                currentRow = rowCopier.copyRow(tree.getDataRow(), docTable.table());
                processMergeCells(docTable, bodyTable, currentRow, child.getField().getBinding());
                list.add(currentRow);
            }
            // The row is passed down so that the child writes its group value into it instead of
            // creating its own.
            list.addAll(processGroupTree(docTable, bodyTable, child, currentRow));
        }

        return list;
    }

    protected abstract void processMergeCells(@NotNull final DocTable<T, R, C> docTable,
                                              @NotNull final Table bodyTable,
                                              @NotNull final RowCopy<R> row, @Nullable String binding);

    public GroupRowsMaker(final GroupTreeMaker<R> groupTreeMaker, final RowCopier<T, R> rowCopier,
                          final CellMatcher<C> cellMatcher, final CellMaker<C> cellMaker) {
        this.groupTreeMaker = groupTreeMaker;
        this.rowCopier = rowCopier;
        this.cellMatcher = cellMatcher;
        this.cellMaker = cellMaker;
    }
}
