/*
 * Maps one row of RS_OPERATIONS: a typed step with free-text info and a start time, linked to its
 * journal through the JOURNAL_ID column it owns. A journal's operations list reflects this link,
 * so an operation belongs to a journal only after setJournal is called and the row is saved.
 * Equality is by database id and hashing by class, as in JournalEntity.
 */
package by.torretra.report.datamodel;

import by.torretra.report.dto.journal.OperationType;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.Hibernate;

@Entity
@Table(name = "RS_OPERATIONS")
public class OperationEntity implements Serializable {

    /**
     * The database assigns the id on insert, so it stays null on a new operation until then.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "ID")
    private Integer id;
    /**
     * Stored as the enum constant's name. Renaming or removing a constant in OperationType leaves
     * existing rows with a name that can no longer be mapped back, while reordering the constants
     * changes nothing stored.
     */
    @Column(name = "TYPE")
    @Enumerated(value = EnumType.STRING)
    private OperationType operationType;
    @Column(name = "INFO")
    private String operationInfo;
    @Column(name = "START_TIME")
    private LocalDateTime startTime;

    /**
     * Fetched lazily, with only refresh cascading to the journal.
     */
    @ManyToOne(cascade = CascadeType.REFRESH, fetch = FetchType.LAZY)
    @JoinColumn(name = "JOURNAL_ID")
    private JournalEntity journal;

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || Hibernate.getClass(this) != Hibernate.getClass(obj)) {
            return false;
        }
        OperationEntity that = (OperationEntity) obj;
        return id != null && Objects.equals(id, that.getId());
    }

    @Override
    public int hashCode() {
        return getClass().hashCode();
    }

    public Integer getId() {
        return id;
    }

    public OperationType getOperationType() {
        return operationType;
    }

    public String getOperationInfo() {
        return operationInfo;
    }

    public LocalDateTime getStartTime() {
        return startTime;
    }

    public JournalEntity getJournal() {
        return journal;
    }

    public void setId(final Integer id) {
        this.id = id;
    }

    public void setOperationType(final OperationType operationType) {
        this.operationType = operationType;
    }

    public void setOperationInfo(final String operationInfo) {
        this.operationInfo = operationInfo;
    }

    public void setStartTime(final LocalDateTime startTime) {
        this.startTime = startTime;
    }

    public void setJournal(final JournalEntity journal) {
        this.journal = journal;
    }
}
