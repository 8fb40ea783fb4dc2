/*
 * Holds one database column's owning table, name, type, size and remark, built through Lombok's
 * builder and read through getters.
 */
package by.torretra.report.designer.repository.model;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class Column {

    private String tableName;

    private String name;

    private String type;

    private int size;

    private String remark;

}
