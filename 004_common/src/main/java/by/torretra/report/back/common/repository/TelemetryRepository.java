/*
 * Spring Data access to TelemetryEntity rows keyed by Long. Rows are found by exact date-time or
 * by a date-time range, returned in the given sort order, and removed by age or by owning journal
 * bids.
 */
package by.torretra.report.back.common.repository;

import by.torretra.report.datamodel.TelemetryEntity;

import java.time.LocalDateTime;
import java.util.List;
import java.util.UUID;

import org.springframework.data.domain.Sort;
import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface TelemetryRepository extends CrudRepository<TelemetryEntity, Long> {

    List<TelemetryEntity> findByDateTime(LocalDateTime dateTime, Sort sort);

    List<TelemetryEntity> findByDateTimeBetween(LocalDateTime startDateTime,
                                                LocalDateTime finishDateTime,
                                                Sort sort);

    @Transactional
    void deleteByDateTimeBefore(LocalDateTime date);

    /**
     * The name walks the journal association and matches on the journal's bid.
     */
    @Transactional
    void deleteByJournalBidIn(List<UUID> bids);

}
