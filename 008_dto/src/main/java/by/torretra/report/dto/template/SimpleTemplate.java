/*
 * Minimal JSON view of a template: only its id and name.
 */
package by.torretra.report.dto.template;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
@JsonAutoDetect
public class SimpleTemplate {

    @JsonProperty("id")
    private Integer id;

    @JsonProperty("name")
    private String name;
}
