/*
 * Detects the database dialect by opening a connection from the data source and passing its
 * metadata to Hibernate's standard dialect resolver. Each of the three vendor checks calls
 * resolveDialect again, so each check opens and closes its own connection. A failure to connect or
 * to resolve makes the check answer false.
 */
package by.torretra.report.back.common.service.impl;

import by.torretra.report.back.common.service.DataSourceService;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.util.Optional;

import javax.sql.DataSource;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.hibernate.dialect.Dialect;
import org.hibernate.dialect.MySQLDialect;
import org.hibernate.dialect.Oracle8iDialect;
import org.hibernate.dialect.PostgreSQL81Dialect;
import org.hibernate.engine.jdbc.dialect.internal.StandardDialectResolver;
import org.hibernate.engine.jdbc.dialect.spi.DatabaseMetaDataDialectResolutionInfoAdapter;

/**
 * {@inheritDoc}
 */
@Slf4j
@RequiredArgsConstructor
public class DataSourceServiceImpl implements DataSourceService {

    /** Datasource */
    private final DataSource dataSource;

    /**
     * {@inheritDoc}
     */
    @Override
    public Optional<Dialect> resolveDialect() {
        // The try-with-resources block closes the connection whether resolution succeeds or
        // throws.
        try (Connection con = dataSource.getConnection()) {
            final DatabaseMetaData metaData = con.getMetaData();

            final DatabaseMetaDataDialectResolutionInfoAdapter infoAdapter
                    = new DatabaseMetaDataDialectResolutionInfoAdapter(metaData);

            final Dialect dialect = new StandardDialectResolver().resolveDialect(infoAdapter);

            // A null from the resolver becomes an empty Optional, the same as a failure.
            return dialect != null ? Optional.of(dialect) : Optional.empty();
        } catch (SQLException ex) {
            // A SQLException is logged and turned into an empty result instead of propagating to
            // the caller.
            log.error(ex.getLocalizedMessage(), ex);
            return Optional.empty();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isOracleDialect() {
        final Optional<Dialect> dialect = resolveDialect();
        if (dialect.isEmpty()) {
            return false;
        }

        // instanceof also accepts any subclass of the named dialect class, so a resolved dialect
        // that extends it counts as a match too.
        return dialect.get() instanceof Oracle8iDialect;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isPostgreSQLDialect() {
        final Optional<Dialect> dialect = resolveDialect();
        if (dialect.isEmpty()) {
            return false;
        }

        return dialect.get() instanceof PostgreSQL81Dialect;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isMySQLDialect() {
        final Optional<Dialect> dialect = resolveDialect();
        if (dialect.isEmpty()) {
            return false;
        }

        return dialect.get() instanceof MySQLDialect;
    }

}
