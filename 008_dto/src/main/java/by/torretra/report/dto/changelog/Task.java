/*
 * A changelog task with a number, a description and a hyperlink, all strings, serialized under
 * keys of the same names; the explicit accessors only add those JSON names.
 */
package by.torretra.report.dto.changelog;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonAutoDetect
public record Task(@JsonProperty("number") String number, @JsonProperty("description") String description,
                   @JsonProperty("hyperlink") String hyperlink) {

    @JsonProperty("number")
    public String number() {
        return number;
    }

    @JsonProperty("description")
    public String description() {
        return description;
    }

    @JsonProperty("hyperlink")
    public String hyperlink() {
        return hyperlink;
    }
}
