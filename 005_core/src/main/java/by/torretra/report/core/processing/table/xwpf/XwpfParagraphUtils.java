/*
 * Finds a text fragment in a paragraph with XWPFSearch and returns its begin run, end run and
 * text. A fragment split over several runs is rewritten so its whole text sits in the first run.
 * Callers can then edit the begin run alone. Returns null when the fragment is absent.
 */
package by.torretra.report.core.processing.table.xwpf;

import by.torretra.report.core.xwpf.XWPFSearch;
import by.torretra.report.core.xwpf.XwpfTextSegment;

import java.util.List;

import org.apache.poi.xwpf.usermodel.TextSegment;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.jetbrains.annotations.Nullable;

public class XwpfParagraphUtils {
    @Nullable
    public static XwpfTextSegment findTextSegment(XWPFParagraph p, String findText) {
        List<XWPFRun> runs = p.getRuns();
        TextSegment found = XWPFSearch.getTextFragment(findText, p);

        if (found != null) {
            // When the fragment lies in one run nothing is modified. The returned text is that
            // run's whole text, not just the fragment.
            if (found.getBeginRun() == found.getEndRun()) {
                XWPFRun beginRun = runs.get(found.getBeginRun());
                String runText = beginRun.getText(beginRun.getTextPosition());
                return new XwpfTextSegment(beginRun, beginRun, runText);
            } else {
                StringBuilder b = new StringBuilder();

                //Собираем текст всех элементов в промежутке
                for (int runPos = found.getBeginRun(); runPos <= found.getEndRun(); runPos++) {
                    XWPFRun run = runs.get(runPos);

                    // Runs with no text at their text position add nothing to the joined text.
                    if (!(run.getText(run.getTextPosition()) == null)) {
                        b.append(run.getText(run.getTextPosition()));
                    }
                }

                String connectedRuns = b.toString();

                XWPFRun beginRun = runs.get(found.getBeginRun());
                XWPFRun endRun = runs.get(found.getEndRun());

                //Очищаем текст всех элементов кроме первого
                for (int runPos = found.getBeginRun() + 1; runPos <= found.getEndRun(); runPos++) {
                    XWPFRun partNext = runs.get(runPos);
                    partNext.setText("", 0);
                }

                beginRun.setText(connectedRuns, 0);
                // The end run is still returned although its text is now empty.
                return new XwpfTextSegment(beginRun, endRun, connectedRuns);
            }
        }

        return null;
    }

    private XwpfParagraphUtils() {
    }
}
