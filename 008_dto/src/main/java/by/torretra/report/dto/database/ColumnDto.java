/*
 * Describes one database table column for JSON; Lombok generates a builder, getters and setters,
 * and Jackson deserializes through that builder and writes properties in a fixed order.
 */
package by.torretra.report.dto.database;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Builder
@Getter
@Setter
@JsonPropertyOrder({"name", "description", "type", "length", "isPrimaryKey", "isForeignKey"})
@JsonAutoDetect
@JsonDeserialize(builder = ColumnDto.ColumnDtoBuilder.class)
public class ColumnDto {

    @JsonProperty("name")
    private String name;

    @JsonProperty("description")
    private String description;

    @JsonProperty("type")
    private String type;

    @JsonProperty("length")
    private int length;

    // The explicit name keeps the "is" prefix, which default bean naming would drop from the
    // boolean getter.
    @JsonProperty("isPrimaryKey")
    private boolean isPrimaryKey;

    @JsonProperty("isForeignKey")
    private boolean isForeignKey;
}
