/*
 * Returns one journal entry as JSON at the external v3 URL, looked up by its UUID through the
 * journal service; an unknown id ends in JournalNotFoundException instead of a response built
 * here.
 */
package by.torretra.report.designer.api.iml.v3;

import by.torretra.report.back.common.service.JournalService;
import by.torretra.report.dto.journal.Journal;
import by.torretra.report.exception.JournalNotFoundException;

import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RestController;

@AllArgsConstructor
@RestController
public class JournalControllerV3 {

    @SuppressWarnings("unused")
    private static final Logger log = LoggerFactory.getLogger(JournalControllerV3.class);

    private final JournalService journalService;

    /**
     * Lets the exception thrown by orElseThrow leave the method without a throws clause, even if
     * it is a checked type.
     */
    @SneakyThrows
    @GetMapping(
            value = "/ext/api/v3/journal/{journalId}",
            produces = MediaType.APPLICATION_JSON_VALUE
    )
    public ResponseEntity<Journal> receiveByJournalId(@PathVariable UUID journalId) {
        // An absent journal is not mapped to 404 here; the status comes from whatever handling
        // that exception receives.
        final Journal journal = journalService.getById(journalId)
                                             .orElseThrow(() -> new JournalNotFoundException(journalId));
        return ResponseEntity.ok(journal);
    }
}
