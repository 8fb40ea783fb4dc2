/*
 * Supplies the telemetry view repository that matches the active database dialect.
 */
package by.torretra.report.back.common.repository;

public interface TelemetryViewRepositoryHolder {
    TelemetryViewRepository repository();
}
