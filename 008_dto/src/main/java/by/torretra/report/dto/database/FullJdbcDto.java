/*
 * Adds the grouped tables of a database to the JdbcDto fields, serialized as "tableGroups", with
 * Lombok supplying accessors, toString, equals and hashCode.
 */
package by.torretra.report.dto.database;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

@Data
@EqualsAndHashCode(callSuper = false)
@JsonAutoDetect
public class FullJdbcDto extends JdbcDto {

    @JsonProperty("tableGroups")
    @EqualsAndHashCode.Exclude
    private List<TableGroupDto> tableGroups;
}
