/*
 * Root of the settings tree: holds the journal setting, replacing a missing or null one with a
 * default JournalSetting.
 */
package by.torretra.report.back.common.config;

public record SystemSetting(JournalSetting journal) {

    public SystemSetting() {
        this(new JournalSetting());
    }

    public SystemSetting(JournalSetting journal) {
        this.journal = journal != null ? journal : new JournalSetting();
    }
}
