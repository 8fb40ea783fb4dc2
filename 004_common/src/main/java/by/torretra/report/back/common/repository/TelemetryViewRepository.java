/*
 * Dialect-neutral telemetry view queries, extended by the Oracle and PostgreSQL repositories.
 * Those subtypes give the date methods explicit day-matching queries. The date-time methods have
 * no query of their own, so Spring Data derives them from their names.
 */
package by.torretra.report.back.common.repository;

import by.torretra.report.datamodel.repsystem.TelemetryViewEntity;

import java.time.LocalDateTime;
import java.util.List;

public interface TelemetryViewRepository {

    List<TelemetryViewEntity> findByStartDate(final LocalDateTime startDate);

    List<TelemetryViewEntity> findByStartDateBetween(final LocalDateTime startDate,
                                                     final LocalDateTime endDate);

    List<TelemetryViewEntity> findByStartDateTime(final LocalDateTime startDateTime);

    List<TelemetryViewEntity> findByStartDateTimeBetween(final LocalDateTime startDateTime,
                                                         final LocalDateTime endDateTime);

}
