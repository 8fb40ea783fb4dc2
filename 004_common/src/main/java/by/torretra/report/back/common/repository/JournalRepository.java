/*
 * Spring Data access to JournalEntity rows keyed by UUID. Each query method derives its query from
 * its name. Lookups filter by a list of bids, by the deletion flag or by endpoint start time, and
 * come as pages or as plain iterables.
 */
package by.torretra.report.back.common.repository;

import by.torretra.report.datamodel.JournalEntity;

import java.time.LocalDateTime;
import java.util.List;
import java.util.UUID;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface JournalRepository extends CrudRepository<JournalEntity, UUID> {

    Page<JournalEntity> findAll(Pageable pageable);

    Page<JournalEntity> findByBidIn(List<UUID> bids, Pageable pageable);

    Iterable<JournalEntity> findByDeleted(boolean deleted);

    Page<JournalEntity> findByDeletedFalse(Pageable pageable);

    Page<JournalEntity> findByBidInAndDeletedFalse(List<UUID> bids, Pageable pageable);

    Iterable<JournalEntity> findByBidInAndDeletedFalse(List<UUID> bids);

    Iterable<JournalEntity> findByBidIn(List<UUID> bids);

    Iterable<JournalEntity> findByEndpointStartTimeBefore(LocalDateTime dateTime);

    /**
     * Each bulk delete runs in its own transaction, because Spring Data's derived delete methods
     * need an active transaction to remove entities.
     */
    @Transactional
    void deleteByEndpointStartTimeBefore(LocalDateTime dateTime);

    @Transactional
    void deleteByBidIn(List<UUID> bids);
}
