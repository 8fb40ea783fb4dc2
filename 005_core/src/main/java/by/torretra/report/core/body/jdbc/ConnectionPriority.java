/*
 * Chooses which connection source JDBC.receiveConnection tries first: JNDI or JDBC.
 */
package by.torretra.report.core.body.jdbc;

public enum ConnectionPriority {

    JNDI,
    JDBC
}
