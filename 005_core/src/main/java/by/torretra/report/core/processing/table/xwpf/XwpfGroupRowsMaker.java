/*
 * Builds grouped body rows for Word tables. It wires a Word group tree maker, row copier, cell
 * matcher and cell maker into the generic GroupRowsMaker. It also decides vertical merging of
 * group value cells in a row copy. Each cell holding a group placeholder gets a vMerge mark.
 * RESTART opens a new merged block. CONTINUE joins the cell above, and its runs are cleared so the
 * value is not shown twice. The except name marks the group whose value changed; its cell and
 * every later group cell in the row restart.
 */
package by.torretra.report.core.processing.table.xwpf;

import by.torretra.report.core.body.GroupBy;
import by.torretra.report.core.body.Placeholder;
import by.torretra.report.core.body.Table;
import by.torretra.report.core.processing.document.ReportContext;
import by.torretra.report.core.processing.recording.RecordingService;
import by.torretra.report.core.processing.table.DocTable;
import by.torretra.report.core.processing.table.GroupRowsMaker;
import by.torretra.report.core.processing.table.RowCopy;
import by.torretra.report.core.xwpf.XWPFSearch;

import java.util.Iterator;
import java.util.List;

import org.apache.poi.xwpf.usermodel.TextSegment;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableCell;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTVMerge;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STMerge;

class XwpfGroupRowsMaker extends GroupRowsMaker<XWPFTable, XWPFTableRow, XWPFTableCell> {
    XwpfGroupRowsMaker(@NotNull RecordingService recordingService, @NotNull ReportContext context) {
        super(new XwpfGroupTreeMaker(recordingService), new XwpfRowCopier(), new XwpfCellMatcher(), new XwpfCellMaker(recordingService, context));
    }

    @Override
    protected void processMergeCells(@NotNull DocTable<XWPFTable, XWPFTableRow, XWPFTableCell> docTable,
                                     @NotNull Table bodyTable,
                                     @NotNull RowCopy<XWPFTableRow> row,
                                     @Nullable String except) {
        // Carried across cells from left to right; once set, it stays set for the rest of the row.
        boolean allNextNotMerged = false;

        // Only groups with an output value take part, and their list order decides which
        // placeholder is tried first in each cell.
        List<GroupBy> lst = bodyTable.getProperty().getDynamic().getGroup()
                .getGroups().stream().filter(gb -> gb.getOutputValue() != null).toList();

        Iterator<XWPFTableCell> itr = docTable.cellIterator(row.row());

        while (itr.hasNext()) {
            // Example: group cells A, B and C with except = B. A gets CONTINUE, B gets RESTART and
            // sets the flag, and C then gets RESTART too.
            allNextNotMerged = processMergeCell(bodyTable, except, lst, itr.next(), allNextNotMerged);
        }
    }

    private boolean processMergeCell(Table bodyTable, String except, List<GroupBy> lst, XWPFTableCell cell, boolean allNextNotMerged) {
        for (GroupBy gb : lst) {
            Placeholder ph = bodyTable.getGroupPlaceholderByBindingName(gb.getOutputValue().getName());

            for (XWPFParagraph p : cell.getParagraphs()) {
                // The placeholder text has the form "#{tableName.placeholderName}".
                String fText = String.format("#{%s}", bodyTable.getTableName() + "." + ph.getName());
                TextSegment found = XWPFSearch.getTextFragment(fText, p);

                if (found != null) {
                    // Adds a new vertical merge element to this cell's properties.
                    CTVMerge m = cell.getCTTc().getTcPr().addNewVMerge();
                    if (except != null && except.equals(gb.getOutputValue().getName())) {
                        allNextNotMerged = true;
                        m.setVal(STMerge.RESTART);
                    } else if (allNextNotMerged) {
                        m.setVal(STMerge.RESTART);
                    } else {
                        m.setVal(STMerge.CONTINUE);
                        // Removes every run, so the continued cell carries no visible text.
                        while (!p.getRuns().isEmpty()) {
                            p.removeRun(0);
                        }
                    }

                    // The first matching placeholder ends the search, so a cell is marked at most
                    // once.
                    return allNextNotMerged;
                }
            }
        }

        // A cell without any group placeholder leaves the flag unchanged.
        return allNextNotMerged;
    }
}
