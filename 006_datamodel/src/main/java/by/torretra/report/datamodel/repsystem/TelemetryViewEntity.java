/*
 * Maps each row of the RS_TELEMETRIES_VIEW table to a JPA entity whose six columns are exposed
 * through plain getters and setters. Identity comes only from the ID column: equals compares ids
 * across real entity classes, while hashCode stays fixed per class.
 */
package by.torretra.report.datamodel.repsystem;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.Objects;
import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.Hibernate;

@Entity
@Table(name = "RS_TELEMETRIES_VIEW")
public class TelemetryViewEntity implements Serializable {

    @Id
    @Column(name = "ID")
    private Long id;

    @Column(name = "JOURNAL_ID")
    private UUID journalId;

    @Column(name = "START_DATE_TIME")
    private LocalDateTime startDateTime;

    /**
     * Primitive type, so a new instance starts at 0 until a value is set or loaded.
     */
    @Column(name = "ERROR_COUNT")
    private int errorCount;

    @Column(name = "IS_FAILED")
    private boolean failed;

    @Column(name = "FINISH_TIME")
    private LocalDateTime finishTime;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Hibernate.getClass unwraps lazy proxies, so a proxy and the loaded entity it stands for
        // compare by their real entity class, not by the proxy subclass.
        if (o == null || Hibernate.getClass(this) != Hibernate.getClass(o)) return false;

        TelemetryViewEntity that = (TelemetryViewEntity) o;
        // Requiring a non-null id keeps two unsaved instances with null ids from counting as
        // equal; then only the same reference matches.
        return id != null && Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        // A per-class constant keeps the hash unchanged when the id is assigned after the object
        // is put in a HashSet, at the cost of every instance sharing one bucket.
        return getClass().hashCode();
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setJournalId(UUID journalId) {
        this.journalId = journalId;
    }

    public void setStartDateTime(LocalDateTime startDateTime) {
        this.startDateTime = startDateTime;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    public void setFailed(boolean failed) {
        this.failed = failed;
    }

    public void setFinishTime(LocalDateTime finishTime) {
        this.finishTime = finishTime;
    }

    public Long getId() {
        return id;
    }

    public UUID getJournalId() {
        return journalId;
    }

    public LocalDateTime getStartDateTime() {
        return startDateTime;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public boolean isFailed() {
        return failed;
    }

    public LocalDateTime getFinishTime() {
        return finishTime;
    }
}
