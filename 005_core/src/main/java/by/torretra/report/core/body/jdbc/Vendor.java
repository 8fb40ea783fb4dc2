/*
 * Describes each supported database vendor: a display label, the URL prefix that
 * DriverClassNameResolver searches for and JDBC prepends to bare URLs, the driver class loaded
 * with Class.forName, and an icon path.
 */
package by.torretra.report.core.body.jdbc;

public enum Vendor {

    /**
     * ORACLE is JDBC's default vendor; declaration order also decides which prefix
     * DriverClassNameResolver matches first.
     */
    ORACLE("Oracle", "jdbc:oracle:thin:@", "oracle.jdbc.OracleDriver", "/images/16/oracle.png"),
    MY_SQL("MySql", "jdbc:mysql://", "com.mysql.jdbc.Driver", "/images/16/mysql.png"),
    POSTGRE_SQL("PostgreSQL", "jdbc:postgresql://", "org.postgresql.Driver", "/images/16/postgresql.png"),
    SQ_LITE("SQLite", "jdbc:sqlite:", "org.sqlite.JDBC", "/images/16/sqlite.png");

    private final String value;
    private final String prefix;
    private final String driver;
    private final String image;

    Vendor(final String value, final String prefix, final String driver, final String image) {
        this.value = value;
        this.prefix = prefix;
        this.driver = driver;
        this.image = image;
    }

    public String value() {
        return value;
    }

    public String prefix() {
        return prefix;
    }

    public String driver() {
        return driver;
    }

    public String image() {
        return image;
    }
}
