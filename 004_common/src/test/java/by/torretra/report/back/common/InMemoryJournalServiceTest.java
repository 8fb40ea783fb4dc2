/*
 * Runs the shared journal tests with JPA turned off for both the journal and telemetry, so the
 * in-memory services are wired. It also checks the in-memory telemetry store: both period lookups
 * include their end, entries are grouped by minute, and a list already read does not change when
 * entries are added later.
 */
package by.torretra.report.back.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import by.torretra.report.back.common.repository.InMemoryTelemetryRepository;
import by.torretra.report.back.common.service.impl.InMemoryJournalServiceImpl;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.TestPropertySource;

/**
 * These switches choose the in-memory implementations; JpaJournalServiceTest sets them to true.
 */
@TestPropertySource(properties = {"repository.jpa.journal=false", "repository.jpa.telemetry=false"})
class InMemoryJournalServiceTest extends JournalServiceTestBase {

    @Autowired
    private InMemoryTelemetryRepository telemetryRepository;

    @Test
    void journalIsKeptInMemory() {
        assertInstanceOf(InMemoryJournalServiceImpl.class, journalService);
    }

    @Test
    void telemetryPeriodIncludesItsEndDate() {
        // The tests share one context and therefore one repository; each test uses its own date,
        // so entries from one test do not reach another.
        UUID id = UUID.randomUUID();
        telemetryRepository.addTelemetry(LocalDate.of(2001, 3, 2), LocalTime.of(9, 0), id);

        // The end date 2 March is included in the period, and the result is keyed by date.
        assertEquals(List.of(id),
                telemetryRepository.getByDatePeriod(LocalDate.of(2001, 3, 1), LocalDate.of(2001, 3, 2))
                        .get(LocalDate.of(2001, 3, 2)));
    }

    @Test
    void telemetryTimePeriodIncludesItsEndTime() {
        UUID id = UUID.randomUUID();
        telemetryRepository.addTelemetry(LocalDate.of(2001, 4, 1), LocalTime.of(10, 15, 42), id);

        // The entry at 10:15:42 is returned under the key 10:15, so times are grouped by minute
        // and the end minute 10:15 is included in full.
        assertEquals(List.of(id), telemetryRepository
                .getByDateAndTimePeriod(LocalDate.of(2001, 4, 1), LocalTime.of(10, 0), LocalTime.of(10, 15))
                .get(LocalTime.of(10, 15)));
    }

    @Test
    void telemetryReadByDateTimeIsNotChangedByALaterJournal() {
        UUID first = UUID.randomUUID();
        telemetryRepository.addTelemetry(LocalDate.of(2001, 5, 1), LocalTime.of(11, 30, 5), first);
        // Both 11:30:05 and the later 11:30:50 fall in minute 11:30, so a live view of the store
        // would show both.
        List<UUID> read = telemetryRepository.getByDateTime(LocalDate.of(2001, 5, 1).atTime(11, 30));

        telemetryRepository.addTelemetry(LocalDate.of(2001, 5, 1), LocalTime.of(11, 30, 50), UUID.randomUUID());

        // Only the entry present at the time of reading is in the list.
        assertEquals(List.of(first), read);
    }
}
