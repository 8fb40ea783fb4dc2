/*
 * Starts TestApplication with SQL initialisation always on and the languages ru and en, and points
 * data-path at a temporary directory shared by the class. The lifecycle and not-found checks run
 * against whichever JournalService the subclass's properties choose. The order start, add
 * operation, finish is the one the service expects, with the id from start passed to the later
 * calls.
 */
package by.torretra.report.back.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import by.torretra.report.back.common.service.JournalService;
import by.torretra.report.dto.datasource.Datasource;
import by.torretra.report.dto.file.FileDescription;
import by.torretra.report.dto.journal.Journal;
import by.torretra.report.dto.journal.Operation;
import by.torretra.report.dto.journal.OperationType;
import by.torretra.report.exception.JournalNotFoundException;

import java.nio.file.Path;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

/**
 * The journal's job on a store in a temporary data path; subclasses pick the journal service.
 */
@SpringBootTest(classes = TestApplication.class,
        properties = {"spring.sql.init.mode=always", "error.languages=ru,en"})
abstract class JournalServiceTestBase {

    // Static, so one directory serves all tests of the class and is there for the static property
    // method below.
    @TempDir
    static Path dataPath;

    @Autowired
    protected JournalService journalService;

    // The supplier is read when the property is resolved, not when it is registered.
    @DynamicPropertySource
    static void dataPath(DynamicPropertyRegistry registry) {
        // DataSourceConfig appends "\rs.db" (the Windows layout): elsewhere that names a file
        // "store\rs.db" beside "store", so the store stays inside the temporary directory.
        registry.add("data-path", () -> dataPath.resolve("store").toString());
    }

    @Test
    void journalIsStartedGivenAnOperationFinishedAndReadBack() throws Exception {
        // Template id, name and file type are what the journal's report data is checked against
        // later.
        Datasource datasource = Datasource.builder()
                .templateId(7).templateName("invoice").fileDescription(FileDescription.DOCX).build();

        // The id returned here is the key for every later call.
        UUID id = journalService.startJournal("127.0.0.1", "/api/report", datasource);
        journalService.addOperation(id, OperationType.CREATE_REPORT);
        journalService.finishJournal(id);

        // orElseThrow fails the test if the journal cannot be read back.
        Journal journal = journalService.getById(id).orElseThrow();
        assertEquals(id, journal.getBid());
        assertEquals("/api/report", journal.getEndpointUrl());
        assertEquals("invoice", journal.getReport().getName());
        assertEquals(FileDescription.DOCX, journal.getReport().getFileDescription());
        // reduce((a, b) -> b) takes the last operation, so only the one added most recently is
        // checked, whatever other operations the journal holds.
        assertEquals(OperationType.CREATE_REPORT,
                journal.getOperations().stream().map(Operation::getOperationType).reduce((a, b) -> b).orElseThrow());
        // Finishing the journal records its end time.
        assertNotNull(journal.getEndpointFinishTime());
    }

    @Test
    void unknownJournalIsNotFound() {
        UUID unknown = UUID.randomUUID();
        // Adding an operation to an unknown id and finishing an unknown id both throw
        // JournalNotFoundException rather than creating or ignoring a journal.
        assertThrows(JournalNotFoundException.class, () -> journalService.addOperation(unknown, OperationType.CREATE_REPORT));
        assertThrows(JournalNotFoundException.class, () -> journalService.finishJournal(unknown));
    }
}
