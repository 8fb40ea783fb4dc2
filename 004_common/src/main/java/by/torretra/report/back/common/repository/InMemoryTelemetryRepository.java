/*
 * Contract for an in-memory index of journal ids, keyed by the date and time their telemetry was
 * recorded. Lookups return ids for one day, for one moment, for a range of days, or for a time
 * range within one day.
 */
package by.torretra.report.back.common.repository;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.List;
import java.util.SortedMap;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;

public interface InMemoryTelemetryRepository {

    void addTelemetry(@NotNull LocalDate date, @NotNull LocalTime time, @NotNull UUID journalId);

    SortedMap<LocalTime, List<UUID>> getByDate(@NotNull LocalDate date);

    List<UUID> getByDateTime(@NotNull LocalDateTime dateTime);

    SortedMap<LocalDate, List<UUID>> getByDatePeriod(@NotNull LocalDate startDate, @NotNull LocalDate endDate);

    SortedMap<LocalTime, List<UUID>> getByDateAndTimePeriod(@NotNull LocalDate date, @NotNull LocalTime startTime, @NotNull LocalTime endTime);
}
