/*
 * Holds a table's name, type and remark plus a column name, data type and length, built through
 * Lombok's builder.
 */
package by.torretra.report.designer.repository.model;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class Table {

    private String tableName;

    private String type;

    private String remark;

    private String columnName;

    private String dataType;

    private int dataLength;

}
