package by.torretra.report.core.processing.table;

import by.torretra.report.core.body.GroupBy;
import by.torretra.report.core.body.Placeholder;
import by.torretra.report.core.body.Table;
import by.torretra.report.core.processing.recording.RecordingService;
import by.torretra.report.core.recording.Recording;
import by.torretra.report.core.recording.RecordingField;

import java.util.List;
import java.util.Optional;

public abstract class GroupTreeMaker<R> {

    private final TableRowFinder<RowCopy<R>> tableRowFinder;
    private final RecordingService recordingService;

    private RowCopy<R> rowForName(List<RowCopy<R>> rows, String name) {
        return tableRowFinder.rowForName(rows, name);
    }

    /**
     * Method for building first grouped table.
     * The result of this method is a special structure GroupTree.
     *
     * @param recording data from current recording
     * @param level     level of current building tree
     * @param parent    parent element for this recursion tree
     * @return parent node of tree for first level
     */
    public GroupTree<R> createGroupTree(List<RowCopy<R>> copies, Table jsonTable, Recording recording, int level, List<GroupBy> gbs, GroupTree<R> parent) {
        // level is 1-based and must stay within gbs.size().
        GroupBy gb = gbs.get(level - 1);
        GroupTree<R> newGroup = null;

        Placeholder ph = jsonTable.getGroupPlaceholderByBindingName(gb.getOutputValue().getName());
        if (ph != null) {
            Optional<RecordingField> opt = recordingService.receiveRecordingField(ph, recording);

            // A missing or null field adds no node at this level. The record is then attached
            // under the parent from the level above; at the top level the deeper subtree becomes
            // the root, and with no deeper level the record is skipped.
            if (opt.isPresent() && (opt.get().getValue() != null)) {
                //Add new child

                RowCopy<R> groupRow = rowForName(copies, ph.getName());

                // Null is returned when no template row is named after the placeholder.
                if (groupRow == null) {
                    return null;
                }

                // The last copy in the list is always used as the data row.
                newGroup = new GroupTree<>(opt.get(), level, groupRow, copies.get(copies.size() - 1));
                if (parent != null) {
                    newGroup.setParent(parent);
                    parent.getChild().add(newGroup);
                } else {
                    // At the top level the new node becomes the root that is returned.
                    parent = newGroup;
                }

            }

            if (newGroup == null) {
                newGroup = parent;
            }

            // At the last level the record is stored in the deepest node's data.
            if (level + 1 > gbs.size()) {
                if (newGroup != null) {
                    newGroup.getData().add(recording.getCurrent());
                }
                return parent;
            }

            GroupTree<R> subtree = createGroupTree(copies, jsonTable, recording, level + 1, gbs, newGroup);
            return parent != null ? parent : subtree;
        }
        // Null is returned when no group placeholder exists for this binding. Deeper levels'
        // results are ignored by their callers, unless the caller has no node of its own.
        return null;
    }

    /**
     * Recursive merging of groups.
     *
     * @param root  root grouped table
     * @param group new group for merging
     * @return flag of successful operation
     */
    public boolean mergeGroupTree(List<GroupTree<R>> root, GroupTree<R> group) {
        // The first root that accepts the group wins, and later roots are not tried.
        for (GroupTree<R> gt : root) {
            if (gt.merge(group)) {
                return true;
            }
        }
        return false;
    }

    /**
     * With numbering on, numbers continue across roots: roots with 2 and 3 distinct RNs get 1–2
     * and 3–5. With it off, each root restarts from 0.
     */
    public void processRN(Table jsonTable, List<GroupTree<R>> root) {
        Integer rn = 0;
        for (GroupTree<R> gt : root) {
            if (jsonTable.getProperty().getDynamic().getNumbering().isNumbering()) {
                rn = gt.processRN(rn, jsonTable.getProperty().getDynamic().getNumbering().isNumbering());
            } else {
                gt.processRN(rn, jsonTable.getProperty().getDynamic().getNumbering().isNumbering());
            }
        }
    }

    public void sortEmptyGroup(List<GroupTree<R>> root) {
        for (GroupTree<R> gt : root) {
            gt.sortEmptyGroup();
        }
    }

    public GroupTreeMaker(final TableRowFinder<RowCopy<R>> tableRowFinder, final RecordingService recordingService) {
        this.tableRowFinder = tableRowFinder;
        this.recordingService = recordingService;
    }
}
