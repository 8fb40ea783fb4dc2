package by.torretra.report.dto.report;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.SuperBuilder;
import lombok.extern.jackson.Jacksonized;

/**
 * Holds report content in data on top of the inherited BaseReport fields; JSON is read through the
 * builder.
 */
@JsonAutoDetect
@SuperBuilder(toBuilder = true)
@Data
@Jacksonized
@ToString(callSuper = true)
@EqualsAndHashCode(callSuper = true)
public class Report extends BaseReport {
    // The raw content is left out of equality and the string form
    @JsonProperty("data")
    @ToString.Exclude
    @EqualsAndHashCode.Exclude
    private byte[] data;
}
