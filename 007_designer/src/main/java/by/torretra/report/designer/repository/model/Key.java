/*
 * Pairs a primary-key side (table, column, constraint name) with a foreign-key side (table,
 * column, constraint name) for one key.
 */
package by.torretra.report.designer.repository.model;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class Key {

    private String pkTableName;

    private String pkColumnName;

    private String pkName;

    private String fkTableName;

    private String fkColumnName;

    private String fkName;

}
