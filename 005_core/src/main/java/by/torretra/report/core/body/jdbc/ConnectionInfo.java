/*
 * Four strings in a serializable bean; Lombok adds accessors and equals and hashCode over all four
 * fields.
 */
package by.torretra.report.core.body.jdbc;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Database and driver names and versions read from a test connection's metadata.
 */
@Data
@NoArgsConstructor
public class ConnectionInfo implements Serializable {

    private static final long serialVersionUID = -2716343095718256310L;

    private String databaseProductName;
    private String databaseProductVersion;
    private String driverName;
    private String driverVersion;
}
