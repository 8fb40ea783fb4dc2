package by.torretra.report.back.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import by.torretra.report.back.common.exception.ReportExceptionHandler;
import by.torretra.report.back.common.service.impl.JpaJournalServiceImpl;
import by.torretra.report.exception.JournalNotFoundException;

import java.util.UUID;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.test.context.TestPropertySource;

@TestPropertySource(properties = {"repository.jpa.journal=true", "repository.jpa.telemetry=true"})
class JpaJournalServiceTest extends JournalServiceTestBase {

    @Autowired
    private ReportExceptionHandler exceptionHandler;

    @Test
    void journalIsKeptInTheStore() {
        assertInstanceOf(JpaJournalServiceImpl.class, journalService);
    }

    @Test
    void reportExceptionHasMessagesInEachLanguage() {
        UUID id = UUID.fromString("00000000-0000-0000-0000-000000000001");
        var response = exceptionHandler.handleExceptionInternal(new JournalNotFoundException(id),
                new MockHttpServletRequest("GET", "/api/journal"));

        assertEquals("ru=Журнал " + id + " не найден | en=Journal " + id + " was not found",
                response.getLocalizedMessages().stream()
                        .map(m -> m.getLanguage() + "=" + m.getValue())
                        .collect(Collectors.joining(" | ")));
    }
}
