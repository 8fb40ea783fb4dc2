/*
 * Describes one database table, including its columns and foreign keys, built by Lombok's builder,
 * which Jackson also uses for deserialization.
 */
package by.torretra.report.dto.database;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

import java.util.ArrayList;
import java.util.List;

@Builder
@Getter
@Setter
@JsonAutoDetect
@JsonDeserialize(builder = TableDto.TableDtoBuilder.class)
public class TableDto {

    @JsonProperty("name")
    private String name;

    @JsonProperty("type")
    private String type;

    @JsonProperty("description")
    private String description;

    /**
     * Builder.Default makes a builder call or JSON without "columns" start from an empty mutable
     * list instead of null.
     */
    @JsonProperty("columns")
    @Builder.Default
    private List<ColumnDto> columns = new ArrayList<>();

    @JsonProperty("foreignKeys")
    @Builder.Default
    private List<ForeignKeyDto> foreignKeys = new ArrayList<>();
}
