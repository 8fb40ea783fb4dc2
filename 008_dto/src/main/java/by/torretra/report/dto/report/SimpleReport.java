/*
 * Report variant that carries only the inherited BaseReport fields and no raw content, built and
 * read from JSON through its builder.
 */
package by.torretra.report.dto.report;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.SuperBuilder;
import lombok.extern.jackson.Jacksonized;

@JsonAutoDetect
@SuperBuilder(toBuilder = true)
@ToString(callSuper = true)
@EqualsAndHashCode(callSuper = true)
@Jacksonized
public class SimpleReport extends BaseReport {
}
