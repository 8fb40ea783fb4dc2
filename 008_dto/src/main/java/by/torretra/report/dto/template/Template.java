/*
 * Full JSON form of a template; Jackson writes the data bytes as one Base64 string and reads them
 * back the same way.
 */
package by.torretra.report.dto.template;

import by.torretra.report.dto.file.FileDescription;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
@JsonAutoDetect
public class Template {

    @JsonProperty("id")
    private Integer id;

    @JsonProperty("name")
    private String name;

    @JsonProperty("design")
    private String design;

    @JsonProperty("data")
    private byte[] data;

    @JsonProperty("fileDescription")
    private FileDescription fileDescription;
}
