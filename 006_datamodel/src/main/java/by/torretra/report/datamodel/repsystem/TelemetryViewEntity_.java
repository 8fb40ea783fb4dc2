/*
 * Static JPA metamodel for TelemetryViewEntity: typed attribute handles for building Criteria
 * queries, plus string constants holding the same attribute names.
 */
package by.torretra.report.datamodel.repsystem;

import java.time.LocalDateTime;
import java.util.UUID;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(TelemetryViewEntity.class)
public abstract class TelemetryViewEntity_ {

	/**
	 * The JPA provider fills these volatile fields when the persistence unit starts, so they are
	 * null before that.
	 */
	public static volatile SingularAttribute<TelemetryViewEntity, LocalDateTime> finishTime;
	public static volatile SingularAttribute<TelemetryViewEntity, LocalDateTime> startDateTime;
	public static volatile SingularAttribute<TelemetryViewEntity, UUID> journalId;
	public static volatile SingularAttribute<TelemetryViewEntity, Long> id;
	public static volatile SingularAttribute<TelemetryViewEntity, Boolean> failed;
	public static volatile SingularAttribute<TelemetryViewEntity, Integer> errorCount;

	/**
	 * Each string matches a field name in TelemetryViewEntity, so renaming a field there needs the
	 * matching constant and attribute renamed too.
	 */
	public static final String FINISH_TIME = "finishTime";
	public static final String START_DATE_TIME = "startDateTime";
	public static final String JOURNAL_ID = "journalId";
	public static final String ID = "id";
	public static final String FAILED = "failed";
	public static final String ERROR_COUNT = "errorCount";

}
