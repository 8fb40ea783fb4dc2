/*
 * Names a set of tables; unlike the other table DTOs, Jackson binds it through setters.
 */
package by.torretra.report.dto.database;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

@Getter
@Setter
@JsonAutoDetect
public class TableGroupDto {

    private String name;
    private List<TableDto> tables;

}
