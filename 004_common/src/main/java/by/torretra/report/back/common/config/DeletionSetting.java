/*
 * Pairs a deletion frequency with a deletion type, replacing each null component with NEVER or
 * FLAG, so neither field is ever null.
 */
package by.torretra.report.back.common.config;

public record DeletionSetting(DeletionFrequency frequency, DeletionType type) {
    public DeletionSetting() {
        this(DeletionFrequency.NEVER, DeletionType.FLAG);
    }

    public DeletionSetting(DeletionFrequency frequency, DeletionType type) {
        this.frequency = frequency != null ? frequency : DeletionFrequency.NEVER;
        this.type = type != null ? type : DeletionType.FLAG;
    }
}
