/*
 * Finds a search text in a Word paragraph whose characters may be spread over several runs. The
 * result is given as run indexes plus char offsets. getTextFragment joins the runs' texts and
 * records where each run begins in the starts array. It searches the joined text once, then hands
 * each end of the hit to runAt, which maps a joined position back to its run.
 */
package by.torretra.report.core.xwpf;

import java.util.List;

import org.apache.poi.xwpf.usermodel.PositionInParagraph;
import org.apache.poi.xwpf.usermodel.TextSegment;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.jetbrains.annotations.Nullable;

/**
 * Finds a text in a paragraph even when Word has split it over several runs.
 */
public class XWPFSearch {

    /**
     * Searches the joined first texts of the paragraph's runs. The segment's begin and end runs are
     * indexes into {@link XWPFParagraph#getRuns()}, its chars are offsets in those runs' texts.
     *
     * @return the first occurrence, or null when the text is not in the paragraph.
     */
    @Nullable
    public static TextSegment getTextFragment(String text, XWPFParagraph paragraph) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        List<XWPFRun> runs = paragraph.getRuns();
        int[] starts = new int[runs.size()];
        StringBuilder joined = new StringBuilder();
        for (int i = 0; i < runs.size(); i++) {
            starts[i] = joined.length();
            // Only the run's first text element is read, so the segment's text index is always 0.
            // A run with no text adds nothing, but it still gets a start equal to the next run's
            // start.
            String runText = runs.get(i).getText(0);
            if (runText != null) {
                joined.append(runText);
            }
        }
        int begin = joined.indexOf(text);
        if (begin < 0) {
            return null;
        }
        // End is inclusive: it is the offset of the last matched char, not one past it.
        int end = begin + text.length() - 1;
        // Example: runs "Dear #{na" and "me}!" give starts [0, 9] and length 13. "#{name}" is
        // found at 5 and ends at 11, so the segment runs from run 0 char 5 to run 1 char 2.
        int beginRun = runAt(starts, joined.length(), begin);
        int endRun = runAt(starts, joined.length(), end);
        return new TextSegment(new PositionInParagraph(beginRun, 0, begin - starts[beginRun]),
                new PositionInParagraph(endRun, 0, end - starts[endRun]));
    }

    /**
     * The run whose text holds the char at pos: the last run starting at or before pos that is not
     * empty.
     */
    private static int runAt(int[] starts, int length, int pos) {
        for (int i = starts.length - 1; i >= 0; i--) {
            int next = i + 1 < starts.length ? starts[i + 1] : length;
            if (starts[i] <= pos && pos < next) {
                return i;
            }
        }
        // getTextFragment only passes positions inside the joined text. The [start, next) ranges
        // cover that text without gaps, so this fallback is not reached from there.
        return 0;
    }

    private XWPFSearch() {
    }
}
