/*
 * Common fields of the report types. @SuperBuilder gives subclasses builders that set these fields
 * too, and toBuilder starts a builder from an existing report's values without changing that
 * report.
 */
package by.torretra.report.dto.report;

import by.torretra.report.dto.file.FileDescription;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.EqualsAndHashCode;
import lombok.experimental.SuperBuilder;

@SuperBuilder(toBuilder = true)
@Getter
@Setter
@ToString
@EqualsAndHashCode
public abstract class BaseReport {

    @JsonProperty("id")
    private Integer id;

    @JsonProperty("name")
    private String name;

    @JsonProperty("fileDescription")
    private FileDescription fileDescription;
}
