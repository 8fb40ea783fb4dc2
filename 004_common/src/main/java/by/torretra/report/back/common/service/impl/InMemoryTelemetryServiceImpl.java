/*
 * Answers telemetry queries for the in-memory backend and is active only when property
 * repository.jpa.telemetry is "false". The repository keeps, for each start date and time, a list
 * of journal ids; each query here keeps the repository's keys and turns every id list into a
 * Telemetry through createTelemetry. createTelemetry looks up each journal through JournalService
 * and adds its bid, whether it has no error messages, and its finish time. JournalService is
 * injected with @Lazy, so Spring passes a proxy that is resolved on first call.
 */
package by.torretra.report.back.common.service.impl;

import by.torretra.report.back.common.repository.InMemoryTelemetryRepository;
import by.torretra.report.back.common.service.JournalService;
import by.torretra.report.back.common.service.TelemetryService;
import by.torretra.report.dto.telemetry.Telemetry;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

@Service
@ConditionalOnProperty(value = "repository.jpa.telemetry", havingValue = "false")
public class InMemoryTelemetryServiceImpl implements TelemetryService {
    private final InMemoryTelemetryRepository telemetryRepository;
    private final JournalService journalService;

    public InMemoryTelemetryServiceImpl(InMemoryTelemetryRepository telemetryRepository, @Lazy JournalService journalService) {
        this.telemetryRepository = telemetryRepository;
        this.journalService = journalService;
    }

    @Override
    public void addTelemetry(@NotNull LocalDate date, @NotNull LocalTime time, @NotNull UUID journalId) {
        telemetryRepository.addTelemetry(date, time, journalId);
    }

    @Override
    public SortedMap<LocalTime, Telemetry> getByDate(@NotNull LocalDate date) {
        // The result is a TreeMap, so entries come out in time order whatever order the repository
        // returns; each time slot keeps one Telemetry built from all ids recorded for it.
        SortedMap<LocalTime, List<UUID>> journalIds = telemetryRepository.getByDate(date);
        SortedMap<LocalTime, Telemetry> telemetryMap = new TreeMap<>();
        journalIds.forEach((localTime, uuids) -> telemetryMap.put(localTime, createTelemetry(uuids)));

        return telemetryMap;
    }

    @Override
    public SortedMap<LocalDateTime, Telemetry> getByDateTime(@NotNull LocalDateTime dateTime) {
        // The result always has exactly one entry, keyed by the requested dateTime; when the
        // repository returns an empty list, that entry is a Telemetry to which nothing was added.
        List<UUID> journalIds = telemetryRepository.getByDateTime(dateTime);
        SortedMap<LocalDateTime, Telemetry> telemetryMap = new TreeMap<>();
        telemetryMap.put(dateTime, createTelemetry(journalIds));
        return telemetryMap;
    }

    @Override
    public SortedMap<LocalDate, Telemetry> getByDatePeriod(@NotNull LocalDate startDate, @NotNull LocalDate endDate) {
        // Same shape as getByDate, but keyed by day; which days between startDate and endDate
        // appear is decided by the repository.
        SortedMap<LocalDate, List<UUID>> journalIds = telemetryRepository.getByDatePeriod(startDate, endDate);
        SortedMap<LocalDate, Telemetry> telemetryMap = new TreeMap<>();
        journalIds.forEach((localDate, uuids) -> telemetryMap.put(localDate, createTelemetry(uuids)));

        return telemetryMap;
    }

    @Override
    public SortedMap<LocalTime, Telemetry> getByDateAndTimePeriod(@NotNull LocalDate date, @NotNull LocalTime startTime, @NotNull LocalTime endTime) {
        // Only slots that the repository returns for the time window on this date appear; each
        // slot is converted as in getByDate.
        SortedMap<LocalTime, List<UUID>> journalIds = telemetryRepository.getByDateAndTimePeriod(date, startTime, endTime);
        SortedMap<LocalTime, Telemetry> telemetryMap = new TreeMap<>();
        journalIds.forEach((localTime, uuids) -> telemetryMap.put(localTime, createTelemetry(uuids)));

        return telemetryMap;
    }

    /**
     * Starts from an empty Telemetry and adds one record per id whose journal is found; ids with
     * no journal are skipped, so an empty or fully unknown list gives an empty Telemetry. The
     * second argument is true when the journal has no error messages. For example, ids [a, b]
     * where only a exists and has one error gives a single record (a, false, finish time of a).
     */
    private Telemetry createTelemetry(List<UUID> journalIds) {
        Telemetry telemetry = Telemetry.builder().build();
        journalIds.forEach(journalId -> {
            journalService.getById(journalId).ifPresent(journal -> telemetry.add(
                    journal.getBid(),
                    journal.getErrorMessages().isEmpty(),
                    journal.getEndpointFinishTime()
            ));
        });

        return telemetry;
    }

    @Override
    public void deleteByJournalBidIn(List<UUID> ids) {
        // Always throws UnsupportedOperationException, so nothing is removed from the in-memory
        // repository.
        throw new UnsupportedOperationException("Not supported yet");
    }

}
