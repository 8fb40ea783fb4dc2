/*
 * Turns JDBC DatabaseMetaData result sets into Table, Column and Key objects. Each method scopes
 * its query to the connection's catalog and the given schema, reads every row into a new list, and
 * closes each result set through try-with-resources. getForeignKeys builds on getTables, so both
 * use the same table filter. Any SQLException is logged with its stack trace and rethrown as an
 * unchecked ReportRuntimeException, so callers get no checked exception and no partial list.
 */
package by.torretra.report.designer.repository.impl;

import by.torretra.report.designer.repository.DataBaseRepository;
import by.torretra.report.designer.repository.model.Column;
import by.torretra.report.designer.repository.model.Key;
import by.torretra.report.designer.repository.model.Table;
import by.torretra.report.exception.ReportRuntimeException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;

/**
 * Чтение метаданных базы данных через JDBC.
 */
@Repository
public class DataBaseRepositoryImpl implements DataBaseRepository {

    private static final Logger log = LoggerFactory.getLogger(DataBaseRepositoryImpl.class);

    /**
     * These are the standard labels of the DatabaseMetaData result sets. The Java name and the
     * label differ for COLUMN_TYPE (TYPE_NAME) and for the key-table names, whose labels have no
     * underscore after PK or FK.
     */
    private static final String TABLE_NAME = "TABLE_NAME";
    private static final String TABLE_TYPE = "TABLE_TYPE";
    private static final String REMARKS = "REMARKS";
    private static final String COLUMN_NAME = "COLUMN_NAME";
    private static final String COLUMN_TYPE = "TYPE_NAME";
    private static final String COLUMN_SIZE = "COLUMN_SIZE";
    private static final String PK_NAME = "PK_NAME";
    private static final String FK_NAME = "FK_NAME";
    private static final String PK_TABLE_NAME = "PKTABLE_NAME";
    private static final String PK_COLUMN_NAME = "PKCOLUMN_NAME";
    private static final String FK_TABLE_NAME = "FKTABLE_NAME";
    private static final String FK_COLUMN_NAME = "FKCOLUMN_NAME";

    @Override
    public List<Table> getTables(final Connection connection, final String schema) {
        // schema is a pattern, so _ and % act as wildcards and null means no schema filter.
        // The TABLE type filter leaves out views and system tables. MySQL calls its database
        // a catalog (its schema is null), so the connection's catalog scopes it there.
        try (ResultSet rs = connection.getMetaData().getTables(connection.getCatalog(), schema, null, new String[]{"TABLE"})) {
            List<Table> tables = new ArrayList<>();
            while (rs.next()) {
                // REMARKS may be null when the table has no comment. TABLE_TYPE is "TABLE" here
                // because of the type filter.
                tables.add(Table.builder()
                        .tableName(rs.getString(TABLE_NAME))
                        .type(rs.getString(TABLE_TYPE))
                        .remark(rs.getString(REMARKS))
                        .build());
            }
            return tables;
        } catch (SQLException e) {
            log.error(e.getMessage(), e);
            throw new ReportRuntimeException(e.getLocalizedMessage(), e);
        }
    }

    @Override
    public List<Column> getColumns(final Connection connection, final String schema) {
        // Null table and column patterns fetch every column of every table in the schema in one
        // query. No table-type filter applies, unlike getTables, so each Column records its own
        // table name.
        try (ResultSet rs = connection.getMetaData().getColumns(connection.getCatalog(), schema, null, null)) {
            List<Column> columns = new ArrayList<>();
            while (rs.next()) {
                columns.add(Column.builder()
                        .tableName(rs.getString(TABLE_NAME))
                        .name(rs.getString(COLUMN_NAME))
                        .type(rs.getString(COLUMN_TYPE))
                        .size(rs.getInt(COLUMN_SIZE))
                        .remark(rs.getString(REMARKS))
                        .build());
            }
            return columns;
        } catch (SQLException e) {
            log.error(e.getMessage(), e);
            throw new ReportRuntimeException(e.getLocalizedMessage(), e);
        }
    }

    @Override
    public List<Key> getPrimaryKeysByTableName(final Connection connection, final String schema, final String tableName) {
        // getPrimaryKeys takes an exact table name, not a pattern. A composite key yields one Key
        // per column, all sharing the same PK_NAME.
        try (ResultSet rs = connection.getMetaData().getPrimaryKeys(connection.getCatalog(), schema, tableName)) {
            List<Key> keys = new ArrayList<>();
            while (rs.next()) {
                Key key = Key.builder()
                        .pkTableName(rs.getString(TABLE_NAME))
                        .pkColumnName(rs.getString(COLUMN_NAME))
                        .pkName(rs.getString(PK_NAME))
                        .build();
                keys.add(key);
            }
            return keys;
        } catch (SQLException e) {
            log.error(e.getMessage(), e);
            throw new ReportRuntimeException(e.getLocalizedMessage(), e);
        }
    }

    @Override
    public List<Key> getForeignKeys(final Connection connection, final String schema) {
        try {
            List<Key> keys = new ArrayList<>();
            // SQLite and MySQL drivers need a table name, so the keys are read table by table.
            for (Table table : getTables(connection, schema)) {
                // Each table gets its own result set, closed before the next table is queried.
                // getImportedKeys returns the keys this table references, so each row is one
                // column of a foreign key that points from this table to another.
                try (ResultSet rs = connection.getMetaData().getImportedKeys(connection.getCatalog(), schema, table.getTableName())) {
                    while (rs.next()) {
                        Key key = Key.builder()
                                .pkTableName(rs.getString(PK_TABLE_NAME))
                                .pkColumnName(rs.getString(PK_COLUMN_NAME))
                                .pkName(rs.getString(PK_NAME))
                                .fkTableName(rs.getString(FK_TABLE_NAME))
                                .fkColumnName(rs.getString(FK_COLUMN_NAME))
                                .fkName(rs.getString(FK_NAME))
                                .build();
                        keys.add(key);
                    }
                }
            }
            // Tables without foreign keys add nothing, and a schema with no tables gives an empty
            // list.
            return keys;
        } catch (SQLException e) {
            log.error(e.getMessage(), e);
            throw new ReportRuntimeException(e.getLocalizedMessage(), e);
        }
    }
}
