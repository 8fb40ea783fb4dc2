/*
 * A changelog improvement: a number kept as text and a description, serialized under the JSON keys
 * "number" and "description".
 */
package by.torretra.report.dto.changelog;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonAutoDetect
public record Improvement(@JsonProperty("number") String number,  @JsonProperty("description") String description) {

    @JsonProperty("number")
    public String number() {
        return number;
    }

    @JsonProperty("description")
    public String description() {
        return description;
    }
}
