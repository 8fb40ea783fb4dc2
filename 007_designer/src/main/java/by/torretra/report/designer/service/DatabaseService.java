/*
 * Contract for reading a database's table structure from the connection settings carried in a
 * JdbcDto.
 */
package by.torretra.report.designer.service;

import by.torretra.report.dto.database.JdbcDto;
import by.torretra.report.dto.database.TableDto;

import java.util.List;

public interface DatabaseService {

    List<TableDto> getStructure(JdbcDto jdbcDto);
}
