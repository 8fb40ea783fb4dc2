/*
 * Mutable holder for the stretch of runs that contains a placeholder: its first run, its last run
 * and the text recorded for the stretch. XWPFHandler reads that text to build replacements and
 * writes the results back into the two runs.
 */
package by.torretra.report.core.xwpf;

import org.apache.poi.xwpf.usermodel.XWPFRun;

public class XwpfTextSegment {

    private XWPFRun beginRun;
    private XWPFRun endRun;
    private String runsTxt;

    public XwpfTextSegment(final XWPFRun beginRun, final XWPFRun endRun, final String runsTxt) {
        this.beginRun = beginRun;
        this.endRun = endRun;
        this.runsTxt = runsTxt;
    }

    public XWPFRun getBeginRun() {
        return beginRun;
    }

    public XWPFRun getEndRun() {
        return endRun;
    }

    public String getRunsTxt() {
        return runsTxt;
    }

    public void setBeginRun(final XWPFRun beginRun) {
        this.beginRun = beginRun;
    }

    public void setEndRun(final XWPFRun endRun) {
        this.endRun = endRun;
    }

    public void setRunsTxt(final String runsTxt) {
        this.runsTxt = runsTxt;
    }
}
