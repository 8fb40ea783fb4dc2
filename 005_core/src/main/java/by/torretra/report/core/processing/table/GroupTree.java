/*
 * A node of the grouping tree. It holds the group field for its level, the records stored under
 * it, its children, and the template row copies used for the group header and for data. Trees are
 * merged by comparing field values as strings, renumbered through processRN and reordered by
 * sortEmptyGroup. The parent links set by merge and by GroupTreeMaker decide which rows
 * GroupRowsMaker creates.
 */
package by.torretra.report.core.processing.table;

import by.torretra.report.core.recording.RecordingField;
import by.torretra.report.core.recording.RecordingRow;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class GroupTree<R> implements Comparable<GroupTree<R>> {

    private RecordingField field;
    private Integer level;

    private GroupTree<R> parent;

    private List<GroupTree<R>> child = new ArrayList<>();

    private List<RecordingRow> data = new ArrayList<>();

    private RowCopy<R> groupRow;
    private RowCopy<R> dataRow;

    public GroupTree(RecordingField field, Integer level, RowCopy<R> groupRow, RowCopy<R> dataRow) {
        this.field = field;
        this.level = level;
        this.groupRow = groupRow;
        this.dataRow = dataRow;
    }

    /**
     * Two values match when both are null or when their toString() results are equal, so Integer 5
     * and String "5" fall into the same group.
     */
    private static boolean compareFields(RecordingField field1, RecordingField field2) {
        if (field1.getValue() == null && field2.getValue() == null) {
            return true;
        } else if (field1.getValue() != null && field2.getValue() != null) {
            return field1.getValue().toString().equals(field2.getValue().toString());
        } else {
            return false;
        }
    }

    public boolean merge(GroupTree<R> groupTree) {

        // false is returned only when the top values differ; once they match, the result is always
        // true.
        if (compareFields(field, groupTree.getField())) {
            //Add in empty child
            if (child.isEmpty() && !groupTree.getChild().isEmpty()) {
                for (GroupTree<R> c : groupTree.getChild()) {
                    c.setParent(this);
                    child.add(c);
                }
                return true;
            } else if (groupTree.getChild().isEmpty()) {
                this.data.addAll(groupTree.getData());
                return true;
            } else {
                boolean merged = false;
                //Check child merge
                for (GroupTree<R> c1 : child) {
                    for (GroupTree<R> c2 : groupTree.getChild()) {
                        merged = c1.merge(c2);
                        if (merged) {
                            break;
                        }
                    }
                    if (merged) {
                        break;
                    }
                }
                //Add in list
                if (!merged) {
                    for (GroupTree<R> c : groupTree.getChild()) {
                        c.setParent(this);
                        child.add(c);
                    }
                }

                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * A depth-first search that checks this node first and returns the first node with the given
     * binding, or null if there is none.
     */
    public GroupTree<?> findGroup(String groupName) {
        if (this.field.getBinding().equals(groupName)) {
            return this;
        }

        for (GroupTree<?> group : getChild()) {
            GroupTree<?> p = group.findGroup(groupName);
            if (p != null) {
                return p;
            }
        }

        return null;
    }

    public Integer processRN(Integer startRN, boolean numbering) {
        Integer tempRN = startRN;
        Integer lastRn = 0;
        // When the children are RN fields, or there are no children, consecutive children with the
        // same original RN share one new number. For example, from startRN 0 the originals 7, 7, 9
        // become 1, 1, 2 and 2 is returned.
        if (child.isEmpty() || child.get(0).getField().getBinding().equals("RN")) {
            for (GroupTree<R> group : child) {
                RecordingField.Builder builder = group.getField().toBuilder();
                if (group.getField().getBinding().equals("RN")) {
                    Integer originalRn = Integer.parseInt(group.getField().getValue().toString());
                    if (!lastRn.equals(originalRn)) {
                        lastRn = originalRn;
                        builder.value((tempRN = tempRN + 1).toString());
                    } else {
                        builder.value(tempRN.toString());
                    }
                }
                group.setField(builder.build());
            }
        } else {
            for (GroupTree<R> group : child) {
                // With numbering on, the counter is threaded through the subtrees so that numbers
                // continue across siblings. With it off, each subtree starts again from startRN.
                if (numbering) {
                    tempRN = group.processRN(tempRN, numbering);
                } else {
                    group.processRN(startRN, numbering);
                }
            }
        }
        return tempRN;
    }

    //sort inner list
    public void sortEmptyGroup() {
        if (!child.isEmpty()) {
            // Children whose value string is empty sort first. All others compare as equal and
            // keep their relative order, because sorting an ordered stream is stable. toList
            // returns an unmodifiable list, so adding a child after this step throws
            // UnsupportedOperationException.
            child = child.stream()
                    .sorted((c1, c2) -> {
                        if (c1.getField().getValue().toString().isEmpty()) {
                            return -1;
                        } else if (c2.getField().getValue().toString().isEmpty()) {
                            return 1;
                        } else {
                            return 0;
                        }
                    })
                    .toList();
            child.forEach(GroupTree::sortEmptyGroup);
        }
    }

    @Override
    public int compareTo(@NotNull GroupTree<R> o) {
        // Nodes without a field sort before nodes that have one, and two fields are otherwise
        // compared by RecordingField's own ordering.
        if (o.field == null) {
            return 1;
        } else if (this.field != null) {
            return this.field.compareTo(o.field);
        } else {
            return -1;
        }
    }

    public RecordingField getField() {
        return field;
    }

    public Integer getLevel() {
        return level;
    }

    public GroupTree<R> getParent() {
        return parent;
    }

    public List<GroupTree<R>> getChild() {
        return child;
    }

    public List<RecordingRow> getData() {
        return data;
    }

    public RowCopy<R> getGroupRow() {
        return groupRow;
    }

    public RowCopy<R> getDataRow() {
        return dataRow;
    }

    public void setField(final RecordingField field) {
        this.field = field;
    }

    public void setLevel(final Integer level) {
        this.level = level;
    }

    public void setParent(final GroupTree<R> parent) {
        this.parent = parent;
    }

    public void setChild(final List<GroupTree<R>> child) {
        this.child = child;
    }

    public void setData(final List<RecordingRow> data) {
        this.data = data;
    }

    public void setGroupRow(final RowCopy<R> groupRow) {
        this.groupRow = groupRow;
    }

    public void setDataRow(final RowCopy<R> dataRow) {
        this.dataRow = dataRow;
    }
}
