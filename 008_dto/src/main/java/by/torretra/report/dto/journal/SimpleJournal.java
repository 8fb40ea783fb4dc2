/*
 * Journal that carries a SimpleReport instead of a full Report, otherwise the same as Journal.
 */
package by.torretra.report.dto.journal;

import by.torretra.report.dto.report.SimpleReport;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.SuperBuilder;
import lombok.extern.jackson.Jacksonized;

@SuperBuilder(toBuilder = true)
@Jacksonized
@Getter
@Setter
@ToString(callSuper = true)
@JsonAutoDetect
@EqualsAndHashCode(callSuper = true)
public class SimpleJournal extends BaseJournal {

    /**
     * Excluded from equality and toString, so comparison falls back to the inherited bid.
     */
    @ToString.Exclude
    @EqualsAndHashCode.Exclude
    @JsonProperty("report")
    private SimpleReport report;
}
