/*
 * Wraps the journal's deletion setting, substituting a default DeletionSetting (NEVER, FLAG) when
 * it is absent or null.
 */
package by.torretra.report.back.common.config;

public record JournalSetting(DeletionSetting deletion) {

    public JournalSetting() {
        this(new DeletionSetting());
    }

    public JournalSetting(DeletionSetting deletion) {
        this.deletion = deletion != null ? deletion : new DeletionSetting();
    }
}
