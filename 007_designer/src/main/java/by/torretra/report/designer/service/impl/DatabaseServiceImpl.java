/*
 * Reads a schema's tables, columns and keys over JDBC and assembles them into TableDto objects.
 * getStructure first opens one connection to load tables, columns and foreign keys in three bulk
 * queries and joins them by table name in a map. It then flags primary-key columns with a
 * per-table query, opening a fresh connection for each batch of up to 250 tables. Both passes wrap
 * SQLException and ReportException in ReportRuntimeException after logging, so callers see only an
 * unchecked failure.
 */
package by.torretra.report.designer.service.impl;

import by.torretra.report.core.body.jdbc.ConnectionPriority;
import by.torretra.report.core.body.jdbc.JDBC;
import by.torretra.report.designer.api.dto.converter.LocalTranslator;
import by.torretra.report.designer.repository.DataBaseRepository;
import by.torretra.report.designer.repository.model.Column;
import by.torretra.report.designer.repository.model.Key;
import by.torretra.report.designer.repository.model.Table;
import by.torretra.report.designer.service.DatabaseService;
import by.torretra.report.dto.database.ColumnDto;
import by.torretra.report.dto.database.ForeignKeyDto;
import by.torretra.report.dto.database.JdbcDto;
import by.torretra.report.dto.database.TableDto;
import by.torretra.report.exception.ReportException;
import by.torretra.report.exception.ReportRuntimeException;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import oracle.jdbc.OracleConnection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class DatabaseServiceImpl implements DatabaseService {
    private static final Logger log = LoggerFactory.getLogger(DatabaseServiceImpl.class);
    private final DataBaseRepository dataBaseRepository;

    public DatabaseServiceImpl(DataBaseRepository dataBaseRepository) {
        this.dataBaseRepository = dataBaseRepository;
    }

    @Override
    public List<TableDto> getStructure(JdbcDto jdbcDto) {
        // Turns the transport DTO into the core JDBC object that can hand out connections; both
        // later passes reuse this same object.
        JDBC jdbc = LocalTranslator.instance().translate(jdbcDto, JDBC.class);
        List<TableDto> tableList = this.getTablesWithForeignKeys(jdbc);
        // The primary-key pass must run after the join, since it marks flags on the ColumnDto
        // objects created there.
        return this.addPrimaryKeys(jdbc, tableList);
    }

    private List<TableDto> getTablesWithForeignKeys(final JDBC jdbc) {
        List<Table> tables;
        List<Column> columns;
        List<Key> keys;
        // Try-with-resources closes the connection before the in-memory join below, so the join
        // needs no open connection.
        try (Connection connection = jdbc.receiveConnection(ConnectionPriority.JDBC)) {
            // Only on Oracle, remarks reporting is switched on so table and column remarks come
            // back, and synonyms are included in the metadata.
            if (connection instanceof OracleConnection oc) {
                oc.setRemarksReporting(true);
                oc.setIncludeSynonyms(true);
            }

            // All three queries use the connection's current schema, so the structure returned is
            // that of whatever schema the connection opens in.
            String schema = connection.getSchema();
            tables = this.dataBaseRepository.getTables(connection, schema);
            columns = this.dataBaseRepository.getColumns(connection, schema);
            keys = this.dataBaseRepository.getForeignKeys(connection, schema);
        } catch (SQLException | ReportException e) {
            log.error(e.getMessage(), e);
            throw new ReportRuntimeException(e.getLocalizedMessage(), e);
        }

        // Columns and foreign keys attach only to tables the first query returned; entries for any
        // other table name are dropped.
        Map<String, TableDto> tableMap = this.fillFromTables(tables);
        this.addColumns(tableMap, columns);
        this.addForeignKeys(tableMap, keys);
        // The result follows HashMap order, not the order the repository returned the tables in.
        return tableMap.values().stream().toList();
    }

    private List<TableDto> addPrimaryKeys(JDBC jdbc, final List<TableDto> tables) {
        List<TableDto> updateTables = new ArrayList<>();
        int tablesPerConnection = 250;

        // Splits the list into slices of 250, one connection each; for 600 tables the loop starts
        // at 0, 250 and 500, giving slices of 250, 250 and 100 and three connections.
        for(int firstElement = 0; firstElement < tables.size(); firstElement += tablesPerConnection) {
            List<TableDto> tablesWithPrimaryKeys = this.fillPrimaryKeysByConnectionSize(jdbc, tables.stream().skip(firstElement).limit(tablesPerConnection).toList());
            updateTables.addAll(tablesWithPrimaryKeys);
        }

        return updateTables;
    }

    private List<TableDto> fillPrimaryKeysByConnectionSize(JDBC jdbc, final List<TableDto> tables) {
        try (Connection connection = jdbc.receiveConnection(ConnectionPriority.JDBC)) {
            String schema = connection.getSchema();
            tables.forEach((table) -> {
                // Runs one primary-key query per table, so a slice of 250 tables issues 250
                // queries on its shared connection.
                List<Key> keys = this.dataBaseRepository.getPrimaryKeysByTableName(connection, schema, table.getName());
                keys.forEach((key) -> {
                    for(int i = 0; i < table.getColumns().size(); ++i) {
                        // Every column whose name equals the key's column name is flagged, so a
                        // composite key marks each of its columns.
                        if (table.getColumns().get(i).getName().equals(key.getPkColumnName())) {
                            table.getColumns().get(i).setPrimaryKey(true);
                        }
                    }

                });
            });
        } catch (SQLException | ReportException e) {
            log.error(e.getMessage(), e );
            throw new ReportRuntimeException(e.getLocalizedMessage(), e);
        }

        // Returns the same list it was given; the flags were set on the existing ColumnDto objects
        // rather than on copies.
        return tables;
    }

    private void addForeignKeys(final Map<String, TableDto> tableMap, final List<Key> keys) {
        keys.forEach((key) -> {
            String tableName = key.getFkTableName();
            TableDto tableDto = tableMap.get(tableName);
            // A key whose foreign-key table is missing from the map is skipped entirely, with
            // neither the ForeignKeyDto added nor any column flagged.
            if (Objects.nonNull(tableDto)) {
                ForeignKeyDto foreignKeyDto = this.convertToForeignKeyDto(key);
                tableDto.getForeignKeys().add(foreignKeyDto);

                for(int i = 0; i < tableDto.getColumns().size(); ++i) {
                    if (tableDto.getColumns().get(i).getName().equals(key.getFkColumnName())) {
                        tableDto.getColumns().get(i).setForeignKey(true);
                    }
                }
            }

        });
    }

    private ForeignKeyDto convertToForeignKeyDto(final Key key) {
        return ForeignKeyDto.builder().name(key.getFkName()).columnName(key.getFkColumnName()).primaryKeyTableName(key.getPkTableName()).primaryKeyColumnName(key.getPkColumnName()).build();
    }

    /**
     * Appends columns in the order the repository returned them, so each table's column list keeps
     * that query order.
     */
    private void addColumns(final Map<String, TableDto> tableMap, final List<Column> columns) {
        columns.forEach((column) -> {
            String tableName = column.getTableName();
            TableDto tableDto = tableMap.get(tableName);
            if (Objects.nonNull(tableDto)) {
                ColumnDto columnDto = this.convertToColumnDto(column);
                tableDto.getColumns().add(columnDto);
            }

        });
    }

    private ColumnDto convertToColumnDto(final Column column) {
        return ColumnDto.builder().name(column.getName()).description(column.getRemark()).type(column.getType()).length(column.getSize()).build();
    }

    private Map<String, TableDto> fillFromTables(final List<Table> tables) {
        Map<String, TableDto> tableMap = new HashMap<>();
        tables.forEach((table) -> {
            String name = table.getTableName();
            TableDto tableDto = TableDto.builder().name(name).type(table.getType()).description(table.getRemark()).build();
            // A table name seen twice replaces the earlier TableDto, so only the last row's type
            // and description survive.
            tableMap.put(name, tableDto);
        });
        return tableMap;
    }
}
