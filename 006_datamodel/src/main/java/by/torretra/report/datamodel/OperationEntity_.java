/*
 * JPA static metamodel for OperationEntity, whose volatile attributes the provider assigns at
 * startup. Criteria queries use them, for example startTime to order operations or journal to join
 * to their journal, and the constants repeat the names as strings.
 */
package by.torretra.report.datamodel;

import by.torretra.report.dto.journal.OperationType;

import java.time.LocalDateTime;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(OperationEntity.class)
public abstract class OperationEntity_ {

    public static volatile SingularAttribute<OperationEntity, String> operationInfo;
    public static volatile SingularAttribute<OperationEntity, JournalEntity> journal;
    /**
     * Typed with OperationType, so Criteria predicates on it take enum values, not the stored
     * strings.
     */
    public static volatile SingularAttribute<OperationEntity, OperationType> operationType;
    public static volatile SingularAttribute<OperationEntity, LocalDateTime> startTime;
    public static volatile SingularAttribute<OperationEntity, Integer> id;

    public static final String OPERATION_INFO = "operationInfo";
    public static final String JOURNAL = "journal";
    public static final String OPERATION_TYPE = "operationType";
    public static final String START_TIME = "startTime";
    public static final String ID = "id";
}
