package by.torretra.report.datamodel.dialect;

/**
 * Hibernate 5 dialect of the internal SQLite store, named by DataSourceConfig.
 */
public class SQLiteDialect extends org.sqlite.hibernate.dialect.SQLiteDialect {
}
