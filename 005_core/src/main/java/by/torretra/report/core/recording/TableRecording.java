/*
 * Pairs the header recording and the body recording of one table; both are fixed at construction
 * and neither is checked for null.
 */
package by.torretra.report.core.recording;

public class TableRecording {
    private final Recording header;
    private final Recording body;

    public Recording getHeader() {
        return header;
    }

    public Recording getBody() {
        return body;
    }

    public TableRecording(Recording header, Recording body) {
        this.header = header;
        this.body = body;
    }
}
