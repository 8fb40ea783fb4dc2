/*
 * Journal that carries a full Report, built and deserialized through the builder inherited from
 * BaseJournal.
 */
package by.torretra.report.dto.journal;

import by.torretra.report.dto.report.Report;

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
public class Journal extends BaseJournal {

    @ToString.Exclude
    @EqualsAndHashCode.Exclude
    @JsonProperty("report")
    private Report report;
}
