/*
 * PostgreSQL variant of the telemetry view queries, picked at runtime by the holder. Casting both
 * the column and the parameters to date makes lookups match whole calendar days, whatever the time
 * of day.
 */
package by.torretra.report.back.common.repository;

import by.torretra.report.datamodel.repsystem.TelemetryViewEntity;

import java.time.LocalDateTime;
import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface TelemetryViewPostgreSQLRepository extends TelemetryViewRepository, CrudRepository<TelemetryViewEntity, Long> {

    @Override
    @Query("select a from TelemetryViewEntity a " +
            "where cast(a.startDateTime as date) = cast(:startDate as date) ")
    List<TelemetryViewEntity> findByStartDate(final LocalDateTime startDate);

    /**
     * Both ends are inclusive, so a row at 18:30 on the end date still matches.
     */
    @Override
    @Query("select a from TelemetryViewEntity a " +
            "where cast(a.startDateTime as date) between cast(:startDate as date) and cast(:endDate as date)")
    List<TelemetryViewEntity> findByStartDateBetween(final LocalDateTime startDate, final LocalDateTime endDate);

}
