/*
 * JPA static metamodel for TelemetryEntity with three attributes: a LocalDateTime dateTime, a UUID
 * journalBid and a Long id. The provider fills them at startup for Criteria queries, and their
 * names are repeated as strings.
 */
package by.torretra.report.datamodel;

import java.time.LocalDateTime;
import java.util.UUID;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(TelemetryEntity.class)
public abstract class TelemetryEntity_ {

    public static volatile SingularAttribute<TelemetryEntity, LocalDateTime> dateTime;
    public static volatile SingularAttribute<TelemetryEntity, UUID> journalBid;
    public static volatile SingularAttribute<TelemetryEntity, Long> id;

    public static final String DATE_TIME = "dateTime";
    public static final String JOURNAL_BID = "journalBid";
    public static final String ID = "id";
}
