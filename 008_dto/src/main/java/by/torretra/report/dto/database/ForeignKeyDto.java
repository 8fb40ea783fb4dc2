/*
 * Describes one foreign key of a table: its constraint name, the local column, and the table and
 * column it points to, with Jackson building it through the Lombok builder.
 */
package by.torretra.report.dto.database;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Builder
@Getter
@Setter
@JsonAutoDetect
@JsonDeserialize(builder = ForeignKeyDto.ForeignKeyDtoBuilder.class)
public class ForeignKeyDto {

    @JsonProperty("name")
    private String name;

    @JsonProperty("columnName")
    private String columnName;

    /**
     * Names the referenced table; the paired column field names the referenced column within that
     * table.
     */
    @JsonProperty("primaryKeyTableName")
    private String primaryKeyTableName;

    @JsonProperty("primaryKeyColumnName")
    private String primaryKeyColumnName;

}
