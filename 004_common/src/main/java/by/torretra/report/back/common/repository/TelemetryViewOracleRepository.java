/*
 * Oracle variant of the telemetry view queries, picked at runtime by the holder. Day-based lookups
 * compare only the calendar day, because Oracle's trunc strips the time from both the column and
 * the parameter.
 */
package by.torretra.report.back.common.repository;

import by.torretra.report.datamodel.repsystem.TelemetryViewEntity;

import java.time.LocalDateTime;
import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface TelemetryViewOracleRepository extends TelemetryViewRepository, CrudRepository<TelemetryViewEntity, Long> {

    @Override
    @Query("select a from TelemetryViewEntity a " +
            "where function('trunc', a.startDateTime) = function('trunc', :startDate)")
    List<TelemetryViewEntity> findByStartDate(final LocalDateTime startDate);

    /**
     * Both ends are inclusive. For example, a row at 23:59 on 5 March still matches a range ending
     * at 00:00 on 5 March.
     */
    @Override
    @Query("select a from TelemetryViewEntity a " +
            "where function('trunc', a.startDateTime) between function('trunc', :startDate) and function('trunc', :endDate)")
    List<TelemetryViewEntity> findByStartDateBetween(final LocalDateTime startDate, final LocalDateTime endDate);

}
