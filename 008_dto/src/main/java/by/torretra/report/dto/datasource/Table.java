/*
 * A named table of a Datasource: a header row of cells and a list of data rows. Both lists start
 * empty, so callers can add to them without null checks.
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
public class Table {

    @JsonProperty("name")
    String name;
    @JsonProperty("header")
    List<Cell> header = new ArrayList<>();
    @JsonProperty("data")
    List<Row> data = new ArrayList<>();

}
