/*
 * Contract for an in-memory journal store: list all journals, look one up by UUID, and save one,
 * getting its id back.
 */
package by.torretra.report.back.common.repository;

import by.torretra.report.dto.journal.Journal;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

public interface InMemoryJournalRepository {

    List<Journal> getAll();

    Optional<Journal> getById(UUID id);

    UUID save(Journal journal);
}
