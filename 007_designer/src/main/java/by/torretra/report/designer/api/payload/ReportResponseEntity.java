/*
 * JSON reply pairing a generated report with the UUID of its journal entry.
 */
package by.torretra.report.designer.api.payload;

import by.torretra.report.dto.report.Report;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.UUID;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@JsonAutoDetect
@Getter
@Setter
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
@ToString(onlyExplicitlyIncluded = true)
public class ReportResponseEntity {

    @JsonProperty("journalId")
    private UUID journalId;

    @JsonProperty("report")
    private Report report;

}
