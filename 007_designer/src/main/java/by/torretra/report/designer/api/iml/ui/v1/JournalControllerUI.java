/*
 * Looks up one journal entry by its UUID through JournalService. When the service returns an empty
 * Optional, it throws JournalNotFoundException carrying the requested id instead of returning an
 * empty body.
 */
package by.torretra.report.designer.api.iml.ui.v1;

import by.torretra.report.back.common.service.JournalService;
import by.torretra.report.dto.journal.Journal;
import by.torretra.report.exception.JournalNotFoundException;

import java.util.UUID;

import lombok.RequiredArgsConstructor;
import lombok.SneakyThrows;
import lombok.extern.slf4j.Slf4j;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequiredArgsConstructor
@Slf4j
public class JournalControllerUI {

    private final JournalService journalService;

    @SneakyThrows
    @GetMapping(
            value = "/ui/api/v1/journal/{journalId}",
            produces = MediaType.APPLICATION_JSON_VALUE
    )
    public ResponseEntity<Journal> receiveByJournalId(@PathVariable UUID journalId) {
        Journal journal = journalService.getById(journalId).orElseThrow(() -> new JournalNotFoundException(journalId));
        return ResponseEntity.ok(journal);
    }

}
