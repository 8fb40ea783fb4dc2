/*
 * Picks the telemetry view repository for the configured database, asking DataSourceService for
 * the dialect on every call rather than once. Both dialect repositories are injected, and callers
 * reach their queries only through repository().
 */
package by.torretra.report.back.common.repository.impl;

import by.torretra.report.back.common.repository.TelemetryViewOracleRepository;
import by.torretra.report.back.common.repository.TelemetryViewPostgreSQLRepository;
import by.torretra.report.back.common.repository.TelemetryViewRepository;
import by.torretra.report.back.common.repository.TelemetryViewRepositoryHolder;
import by.torretra.report.back.common.service.DataSourceService;

import org.springframework.stereotype.Repository;

@Repository
public class TelemetryViewRepositoryHolderImpl implements TelemetryViewRepositoryHolder {

    private final DataSourceService dataSourceService;

    private final TelemetryViewOracleRepository telemetryViewOracleRepository;

    private final TelemetryViewPostgreSQLRepository telemetryViewPostgreSQLRepository;

    /**
     * Returns null when neither dialect matches, so callers must check the result before running
     * queries.
     */
    @Override
    public TelemetryViewRepository repository() {
        // Oracle is checked first, so it wins if both dialect checks report true.
        if (dataSourceService.isOracleDialect()) {
            return telemetryViewOracleRepository;
        } else if (dataSourceService.isPostgreSQLDialect()) {
            return telemetryViewPostgreSQLRepository;
        }
        // unsupported dialect
        return null;
    }

    /**
     * Spring supplies all three beans through this constructor.
     */
    public TelemetryViewRepositoryHolderImpl(
            final DataSourceService dataSourceService,
            final TelemetryViewOracleRepository telemetryViewOracleRepository,
            final TelemetryViewPostgreSQLRepository telemetryViewPostgreSQLRepository) {
        this.dataSourceService = dataSourceService;
        this.telemetryViewOracleRepository = telemetryViewOracleRepository;
        this.telemetryViewPostgreSQLRepository = telemetryViewPostgreSQLRepository;
    }
}
