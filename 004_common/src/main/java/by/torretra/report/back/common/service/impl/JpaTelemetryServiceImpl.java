/*
 * Stores telemetry rows for report journals and reads them back as sorted maps of per-slot
 * summaries. Writes go through TelemetryRepository, while every read goes through the repository
 * supplied by TelemetryViewRepositoryHolder. Each read method fetches view rows for a date, moment
 * or range, then hands them to mapToSortedMap with a function that turns a row's start time into
 * the map key. The bean is created only when the property repository.jpa.telemetry is "true".
 */
package by.torretra.report.back.common.service.impl;

import by.torretra.report.back.common.repository.TelemetryRepository;
import by.torretra.report.back.common.repository.TelemetryViewRepositoryHolder;
import by.torretra.report.back.common.service.TelemetryService;
import by.torretra.report.datamodel.TelemetryEntity;
import by.torretra.report.datamodel.repsystem.TelemetryViewEntity;
import by.torretra.report.dto.telemetry.Telemetry;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Service;

@Service
@ConditionalOnProperty(value = "repository.jpa.telemetry", havingValue = "true")
public class JpaTelemetryServiceImpl implements TelemetryService {

    private final TelemetryRepository telemetryRepository;
    private final TelemetryViewRepositoryHolder telemetryViewRepositoryHolder;

    @Override
    public void addTelemetry(@NotNull LocalDate date, @NotNull LocalTime time, @NotNull UUID journalId) {
        TelemetryEntity telemetry = new TelemetryEntity();
        // Seconds and nanoseconds are dropped, so a call at 10:15:42.5 is stored as 10:15 on the
        // given date.
        telemetry.setDateTime(
                LocalDateTime.of(
                        date,
                        LocalTime.of(time.getHour(), time.getMinute())
                )
        );
        telemetry.setJournalBid(journalId);
        telemetryRepository.save(telemetry);
    }

    @Override
    public SortedMap<LocalTime, Telemetry> getByDate(@NotNull LocalDate date) {
        // The day is passed as its midnight, so the result depends on how findByStartDate compares
        // that value.
        List<TelemetryViewEntity> telemetries = telemetryViewRepositoryHolder.repository()
                .findByStartDate(date.atStartOfDay());
        // Keys are times of day, so rows sharing a start time fall into one Telemetry entry.
        return mapToSortedMap(telemetries, LocalDateTime::toLocalTime);
    }

    @Override
    public SortedMap<LocalDateTime, Telemetry> getByDateTime(@NotNull LocalDateTime dateTime) {
        List<TelemetryViewEntity> telemetries = telemetryViewRepositoryHolder.repository()
                .findByStartDateTime(dateTime);
        // The identity key keeps the full start date-time, so only rows with the exact same moment
        // are grouped.
        return mapToSortedMap(telemetries, e -> e);
    }

    @Override
    public SortedMap<LocalDate, Telemetry> getByDatePeriod(@NotNull LocalDate startDate, @NotNull LocalDate endDate) {
        List<TelemetryViewEntity> telemetries = telemetryViewRepositoryHolder.repository()
                .findByStartDateBetween(startDate.atStartOfDay(), endDate.atStartOfDay());
        // Both bounds are midnights, and rows are keyed by calendar day, giving one entry per day.
        return mapToSortedMap(telemetries, LocalDateTime::toLocalDate);
    }

    @Override
    public SortedMap<LocalTime, Telemetry> getByDateAndTimePeriod(@NotNull LocalDate date, @NotNull LocalTime startTime,
                                                               @NotNull LocalTime endTime) {
        // Both bounds are built on the same date, so the range never spans midnight.
        List<TelemetryViewEntity> telemetries = telemetryViewRepositoryHolder.repository()
                .findByStartDateTimeBetween(
                        LocalDateTime.of(date, startTime),
                        LocalDateTime.of(date, endTime)
                );
        return mapToSortedMap(telemetries, LocalDateTime::toLocalTime);
    }

    /**
     * Groups rows by the key taken from each row's start date-time, then builds one Telemetry per
     * key. TreeMap orders keys naturally, so the result is ascending. For rows starting at 09:05,
     * 09:05 and 10:00 keyed by time, the result has two keys, 09:05 holding two journals. An empty
     * list gives an empty map.
     */
    private <T> SortedMap<T, Telemetry> mapToSortedMap(List<TelemetryViewEntity> telemetries, Function<LocalDateTime, T> keyExtractor) {
        SortedMap<T, List<TelemetryViewEntity>> entitiesByKey = new TreeMap<>();
        telemetries.forEach(telemetry -> {
            T key = keyExtractor.apply(telemetry.getStartDateTime());
            List<TelemetryViewEntity> entities = entitiesByKey.get(key);
            if (Objects.isNull(entities)) {
                entities = new ArrayList<>();
                entitiesByKey.put(key, entities);
            }
            entities.add(telemetry);
        });
        SortedMap<T, Telemetry> telemetryMap = new TreeMap<>();
        entitiesByKey.forEach((key, entities) -> {
            Telemetry telemetry = Telemetry.builder().build();
            // A row counts as successful only when its error count is zero.
            entities.forEach(entity -> telemetry.add(entity.getJournalId(), entity.getErrorCount() == 0, entity.getFinishTime()));
            telemetryMap.put(key, telemetry);
        });
        return telemetryMap;
    }

    @Override
    public void deleteByJournalBidIn(List<UUID> ids) {
        telemetryRepository.deleteByJournalBidIn(ids);
    }

    public JpaTelemetryServiceImpl(final TelemetryRepository telemetryRepository, final TelemetryViewRepositoryHolder telemetryViewRepositoryHolder) {
        this.telemetryRepository = telemetryRepository;
        this.telemetryViewRepositoryHolder = telemetryViewRepositoryHolder;
    }
}
