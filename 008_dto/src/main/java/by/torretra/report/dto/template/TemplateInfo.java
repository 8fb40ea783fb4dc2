/*
 * Template summary that lists every file description of the template.
 */
package by.torretra.report.dto.template;

import by.torretra.report.dto.file.FileDescription;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.ArrayList;
import java.util.List;

@Data
@JsonAutoDetect
public class TemplateInfo {

    @JsonProperty("id")
    private Integer id;

    @JsonProperty("name")
    private String name;

    /**
     * Starts empty, so a new instance, or JSON without this field, gives an empty list rather than
     * null.
     */
    @JsonProperty("fileDescriptions")
    private List<FileDescription> fileDescriptions = new ArrayList<>();
}
