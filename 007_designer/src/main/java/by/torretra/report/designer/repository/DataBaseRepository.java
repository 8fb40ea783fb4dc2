/*
 * Reads database metadata over a JDBC connection supplied by the caller: tables, columns and
 * foreign keys for a schema, and primary keys for one named table. The implementation shown never
 * closes the connection.
 */
package by.torretra.report.designer.repository;

import by.torretra.report.designer.repository.model.Column;
import by.torretra.report.designer.repository.model.Key;
import by.torretra.report.designer.repository.model.Table;

import java.sql.Connection;
import java.util.List;

public interface DataBaseRepository {

    List<Table> getTables(final Connection connection, final String schema);

    List<Column> getColumns(final Connection connection, final String schema);

    List<Key> getPrimaryKeysByTableName(final Connection connection, final String schema, final String tableName);

    List<Key> getForeignKeys(final Connection connection, final String schema);
}
