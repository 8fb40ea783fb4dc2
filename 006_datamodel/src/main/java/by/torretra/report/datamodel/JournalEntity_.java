/*
 * JPA static metamodel for JournalEntity. The persistence provider assigns the volatile static
 * attributes at startup, and Criteria queries use them to name the entity's fields with types
 * checked at compile time. The string constants carry the same field names for APIs that take
 * attribute names as text.
 */
package by.torretra.report.datamodel;

import java.time.LocalDateTime;
import java.util.UUID;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(JournalEntity.class)
public abstract class JournalEntity_ {

    /**
     * These fields stay null until the provider initialises the metamodel; volatile makes that
     * assignment visible to every thread.
     */
    public static volatile SingularAttribute<JournalEntity, LocalDateTime> endpointFinishTime;
    public static volatile SingularAttribute<JournalEntity, Integer> reportId;
    public static volatile SingularAttribute<JournalEntity, String> reportName;
    public static volatile SingularAttribute<JournalEntity, byte[]> reportData;
    public static volatile SingularAttribute<JournalEntity, LocalDateTime> endpointStartTime;
    /**
     * errorMessages and operations are ListAttribute rather than SingularAttribute because they
     * map the two one-to-many lists, so Criteria joins to messages or operations start from them.
     */
    public static volatile ListAttribute<JournalEntity, MessageEntity> errorMessages;
    public static volatile SingularAttribute<JournalEntity, Boolean> deleted;
    public static volatile ListAttribute<JournalEntity, OperationEntity> operations;
    public static volatile SingularAttribute<JournalEntity, String> endpointUrl;
    public static volatile SingularAttribute<JournalEntity, String> datasource;
    public static volatile SingularAttribute<JournalEntity, String> clientIp;
    public static volatile SingularAttribute<JournalEntity, UUID> bid;
    public static volatile SingularAttribute<JournalEntity, String> reportFileDescription;

    public static final String ENDPOINT_FINISH_TIME = "endpointFinishTime";
    public static final String REPORT_ID = "reportId";
    public static final String REPORT_NAME = "reportName";
    public static final String REPORT_DATA = "reportData";
    public static final String ENDPOINT_START_TIME = "endpointStartTime";
    public static final String ERROR_MESSAGES = "errorMessages";
    public static final String DELETED = "deleted";
    public static final String OPERATIONS = "operations";
    public static final String ENDPOINT_URL = "endpointUrl";
    public static final String DATASOURCE = "datasource";
    public static final String CLIENT_IP = "clientIp";
    public static final String BID = "bid";
    public static final String REPORT_FILE_DESCRIPTION = "reportFileDescription";
}
