/*
 * JSON form of one input parameter of a template, with accessors generated by Lombok.
 */
package by.torretra.report.dto.inparam;

import by.torretra.report.dto.datatype.DataType;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.UUID;

@Data
@JsonAutoDetect
public class InParam {

    @JsonProperty("uniqueId")
    private UUID uniqueId;

    @JsonProperty("name")
    private String name;

    @JsonProperty("type")
    private DataType type;

    @JsonProperty("description")
    private String description;

    /**
     * A primitive, so a JSON body without required reads as false.
     */
    @JsonProperty("required")
    private boolean required;
}
