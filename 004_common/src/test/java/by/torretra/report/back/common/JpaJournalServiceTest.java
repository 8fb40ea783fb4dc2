/*
 * Runs the shared journal tests with the JPA store for both the journal and telemetry. It also
 * checks that the exception handler builds one message per configured language, that a loaded
 * entity equals a lazy reference to the same row, and that DatabaseManager passes query failures
 * and duplicate rows on as exceptions instead of returning an empty result.
 */
package by.torretra.report.back.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import by.torretra.dev.jpql.JPQLBuilder;

import by.torretra.report.back.common.exception.ReportExceptionHandler;
import by.torretra.report.back.common.repository.JournalRepository;
import by.torretra.report.back.common.service.impl.DatabaseManager;
import by.torretra.report.back.common.service.impl.JpaJournalServiceImpl;
import by.torretra.report.datamodel.JournalEntity;
import by.torretra.report.dto.datasource.Datasource;
import by.torretra.report.exception.JournalNotFoundException;

import java.util.UUID;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;
import javax.persistence.NonUniqueResultException;
import javax.persistence.PersistenceException;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.test.context.TestPropertySource;
import org.springframework.transaction.support.TransactionTemplate;

@TestPropertySource(properties = {"repository.jpa.journal=true", "repository.jpa.telemetry=true"})
class JpaJournalServiceTest extends JournalServiceTestBase {

    @Autowired
    private ReportExceptionHandler exceptionHandler;

    @Autowired
    private DatabaseManager databaseManager;

    @Autowired
    private JournalRepository journalRepository;

    @Autowired
    private EntityManager entityManager;

    @Autowired
    private TransactionTemplate transactionTemplate;

    @Test
    void journalIsKeptInTheStore() {
        assertInstanceOf(JpaJournalServiceImpl.class, journalService);
    }

    @Test
    void reportExceptionHasMessagesInEachLanguage() {
        // A fixed id makes the expected message text known in advance.
        UUID id = UUID.fromString("00000000-0000-0000-0000-000000000001");
        var response = exceptionHandler.handleExceptionInternal(new JournalNotFoundException(id),
                new MockHttpServletRequest("GET", "/api/journal"));

        // Messages come in the order ru then en, the languages set by the base class, joined with
        // " | ".
        assertEquals("ru=Журнал " + id + " не найден | en=Journal " + id + " was not found",
                response.getLocalizedMessages().stream()
                        .map(m -> m.getLanguage() + "=" + m.getValue())
                        .collect(Collectors.joining(" | ")));
    }

    @Test
    void loadedJournalEqualsALazyReferenceToTheSameRow() {
        UUID id = journalService.startJournal("127.0.0.1", "/api/report", Datasource.builder().templateId(1).build());
        // Loaded outside the transaction below, so it is a separate instance from the reference.
        JournalEntity loaded = journalRepository.findById(id).orElseThrow();

        // getReference may return an uninitialised proxy; equals has to hold between the loaded
        // entity and that proxy. The call runs inside a transaction so the reference and any
        // loading it causes share one persistence context.
        Boolean equal = transactionTemplate.execute(status -> loaded.equals(entityManager.getReference(JournalEntity.class, id)));
        assertTrue(equal);
    }

    @Test
    void failedQueryIsNotTakenForNoRows() {
        // This condition is expected to make the query fail in this store.
        JPQLBuilder builder = new JPQLBuilder(JournalEntity.class).where("function('trunc', journalentity.endpointStartTime) is not null");

        // The failure has to come out as PersistenceException, not as an empty list.
        assertThrows(PersistenceException.class, () -> databaseManager.getResultList(builder, JournalEntity.class));
    }

    @Test
    void severalRowsForASingleResultAreNotTakenForNone() {
        // Two journals guarantee at least two rows, whatever other tests in the shared context
        // have added.
        journalService.startJournal("127.0.0.1", "/api/report", Datasource.builder().templateId(1).build());
        journalService.startJournal("127.0.0.1", "/api/report", Datasource.builder().templateId(2).build());

        // A builder with no condition selects every row, so asking for a single result must throw
        // NonUniqueResultException.
        assertThrows(NonUniqueResultException.class,
                () -> databaseManager.getSingleResult(new JPQLBuilder(JournalEntity.class), JournalEntity.class));
    }
}
