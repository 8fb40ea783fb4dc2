/*
 * A data row of a Table: a list of cells, empty on creation until filled through the setter or
 * JSON.
 */
package by.torretra.report.dto.datasource;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;
import lombok.experimental.FieldDefaults;

@FieldDefaults(level = AccessLevel.PRIVATE)
@Getter
@Setter
@JsonAutoDetect
public class Row {

    @JsonProperty("cells")
    List<Cell> cells = new ArrayList<>();

}
