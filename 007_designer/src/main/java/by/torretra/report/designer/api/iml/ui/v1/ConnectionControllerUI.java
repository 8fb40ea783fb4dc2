/*
 * Gives the designer UI two database endpoints. One translates a JdbcDto into a core JDBC object,
 * tests the connection and returns the result as a ConnectionInfoDto. The other hands the JdbcDto
 * straight to DatabaseService and returns the table structure it reports. Both depend on
 * LocalTranslator or the service for the DTO mapping.
 */
package by.torretra.report.designer.api.iml.ui.v1;

import by.torretra.report.core.body.jdbc.ConnectionInfo;
import by.torretra.report.core.body.jdbc.JDBC;
import by.torretra.report.designer.api.dto.ConnectionInfoDto;
import by.torretra.report.designer.api.dto.converter.LocalTranslator;
import by.torretra.report.designer.service.DatabaseService;
import by.torretra.report.dto.database.JdbcDto;
import by.torretra.report.dto.database.TableDto;
import by.torretra.report.exception.ReportException;
import by.torretra.report.exception.ReportRuntimeException;

import java.util.List;

import lombok.AllArgsConstructor;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@AllArgsConstructor
@RestController
@RequestMapping
public class ConnectionControllerUI {

    private final DatabaseService dataBaseService;

    @PostMapping(value = "/ui/api/v1/connection/test", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ConnectionInfoDto> testConnection(@RequestBody JdbcDto jdbc2test) {
        // The translation is done outside the try block, so a failure while mapping the DTO is not
        // wrapped like a failed connection test.
        JDBC jdbc = LocalTranslator.instance().translate(jdbc2test, JDBC.class);
        try {
            ConnectionInfo connectionInfo = jdbc.testConnection();
            return ResponseEntity.ok(LocalTranslator.instance().translate(connectionInfo, ConnectionInfoDto.class));
        } catch (ReportException ex) {
            // The checked ReportException is rethrown as ReportRuntimeException, keeping its
            // localized message and cause.
            throw new ReportRuntimeException(ex.getLocalizedMessage(), ex);
        }
    }

    @PostMapping(value = "/ui/api/v1/connection/structure", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<List<TableDto>> receiveDatabaseStructure(
            @RequestBody JdbcDto jdbc) {
        // No translation here: the service takes the JdbcDto as sent.
        List<TableDto> tableList = dataBaseService.getStructure(jdbc);
        return ResponseEntity.ok(tableList);
    }

}
