/*
 * Maps one row of RS_JOURNALS: a request's client address, endpoint, start and finish times,
 * datasource and the produced report bytes, plus two child lists of messages and operations. The
 * children own the JOURNAL_ID foreign key, so a message or operation is linked only when its own
 * journal field is set. Adding it to a list alone leaves that column unset. Saving, merging or
 * removing a journal cascades to every child in those lists at that moment, and equality rests on
 * the generated bid alone.
 */
package by.torretra.report.datamodel;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.hibernate.Hibernate;
import org.hibernate.annotations.GenericGenerator;

@Entity
@Table(name = "RS_JOURNALS")
public class JournalEntity implements Serializable {

    /**
     * Hibernate's UUID generator fills the bid when the entity is persisted, so it is null on a
     * new instance until then.
     */
    @Id
    @GenericGenerator(name = "UUID", strategy = "org.hibernate.id.UUIDGenerator")
    @GeneratedValue(generator = "UUID")
    @Column(name = "BID")
    private UUID bid;

    @Column(name = "CLIENT_IP")
    private String clientIp;
    @Column(name = "ENDPOINT_URL")
    private String endpointUrl;
    @Column(name = "ENDPOINT_START_TIME")
    private LocalDateTime endpointStartTime;
    @Column(name = "ENDPOINT_FINISH_TIME")
    private LocalDateTime endpointFinishTime;
    @Column(name = "DATASOURCE")
    private String datasource;

    @Column(name = "REPORT_ID")
    private Integer reportId;
    @Column(name = "REPORT_NAME")
    private String reportName;
    @Column(name = "REPORT_FILE_DESCRIPTION")
    private String reportFileDescription;
    /**
     * The report file is held whole in memory as a byte array and, with no lazy marker, loads
     * together with the rest of the row.
     */
    @Column(name = "REPORT_DATA")
    private byte[] reportData;

    /**
     * The type is boxed, so a row can carry null besides true and false.
     */
    @Column(name = "DELETED")
    private Boolean deleted;

    /**
     * Both lists start empty rather than null, so a new journal can be appended to at once; their
     * contents are fetched lazily on first access.
     */
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY, mappedBy = "journal")
    private List<MessageEntity> errorMessages = new ArrayList<>();
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY, mappedBy = "journal")
    private List<OperationEntity> operations = new ArrayList<>();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Hibernate.getClass unwraps a lazy proxy to the entity class, so a proxy and a loaded
        // instance of the same journal pass this type check.
        if (obj == null || Hibernate.getClass(this) != Hibernate.getClass(obj)) {
            return false;
        }
        JournalEntity that = (JournalEntity) obj;
        // An unsaved journal equals only itself: two new instances, both with a null bid, return
        // false.
        return bid != null && Objects.equals(bid, that.getBid());
    }

    /**
     * The hash depends on the class, not the bid, so it does not change when persisting assigns
     * the id. A journal put in a HashSet before saving can still be found after saving, at the
     * cost of all journals sharing one hash value.
     */
    @Override
    public int hashCode() {
        return getClass().hashCode();
    }

    public UUID getBid() {
        return bid;
    }

    public String getClientIp() {
        return clientIp;
    }

    public String getEndpointUrl() {
        return endpointUrl;
    }

    public LocalDateTime getEndpointStartTime() {
        return endpointStartTime;
    }

    public LocalDateTime getEndpointFinishTime() {
        return endpointFinishTime;
    }

    public String getDatasource() {
        return datasource;
    }

    public Integer getReportId() {
        return reportId;
    }

    public String getReportName() {
        return reportName;
    }

    public String getReportFileDescription() {
        return reportFileDescription;
    }

    public byte[] getReportData() {
        return reportData;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    /**
     * Returns the live list, not a copy, so callers append to it directly.
     */
    public List<MessageEntity> getErrorMessages() {
        return errorMessages;
    }

    public List<OperationEntity> getOperations() {
        return operations;
    }

    public void setBid(final UUID bid) {
        this.bid = bid;
    }

    public void setClientIp(final String clientIp) {
        this.clientIp = clientIp;
    }

    public void setEndpointUrl(final String endpointUrl) {
        this.endpointUrl = endpointUrl;
    }

    public void setEndpointStartTime(final LocalDateTime endpointStartTime) {
        this.endpointStartTime = endpointStartTime;
    }

    public void setEndpointFinishTime(final LocalDateTime endpointFinishTime) {
        this.endpointFinishTime = endpointFinishTime;
    }

    public void setDatasource(final String datasource) {
        this.datasource = datasource;
    }

    public void setReportId(final Integer reportId) {
        this.reportId = reportId;
    }

    public void setReportName(final String reportName) {
        this.reportName = reportName;
    }

    public void setReportFileDescription(final String reportFileDescription) {
        this.reportFileDescription = reportFileDescription;
    }

    public void setReportData(final byte[] reportData) {
        this.reportData = reportData;
    }

    public void setDeleted(final Boolean deleted) {
        this.deleted = deleted;
    }

    public void setErrorMessages(final List<MessageEntity> errorMessages) {
        this.errorMessages = errorMessages;
    }

    public void setOperations(final List<OperationEntity> operations) {
        this.operations = operations;
    }
}
