package by.torretra.report.back.common;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import by.torretra.report.back.common.service.impl.InMemoryJournalServiceImpl;

import org.junit.jupiter.api.Test;
import org.springframework.test.context.TestPropertySource;

@TestPropertySource(properties = {"repository.jpa.journal=false", "repository.jpa.telemetry=false"})
class InMemoryJournalServiceTest extends JournalServiceTestBase {

    @Test
    void journalIsKeptInMemory() {
        assertInstanceOf(InMemoryJournalServiceImpl.class, journalService);
    }
}
