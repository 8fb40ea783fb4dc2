/*
 * Maps one row of RS_MESSAGES: a text value tagged with a language and attached to a journal
 * through the JOURNAL_ID column. This side owns that link, so setJournal decides which journal the
 * row belongs to when it is saved. The journal's errorMessages list only mirrors it.
 */
package by.torretra.report.datamodel;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.Hibernate;

@Entity
@Table(name = "RS_MESSAGES")
public class MessageEntity implements Serializable {

    /**
     * With IDENTITY generation the database assigns the id on insert, so it is null on a new
     * message until the row is written.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "ID")
    private Integer id;
    @Column(name = "LANGUAGE")
    private String language;
    @Column(name = "VALUE")
    private String value;

    /**
     * Loaded lazily, and only a refresh cascades from a message to its journal; saving or deleting
     * a message leaves the journal row as it is.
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
        MessageEntity that = (MessageEntity) obj;
        // A message with a null id equals only itself.
        return id != null && Objects.equals(id, that.getId());
    }

    @Override
    public int hashCode() {
        return getClass().hashCode();
    }

    public Integer getId() {
        return id;
    }

    public String getLanguage() {
        return language;
    }

    public String getValue() {
        return value;
    }

    public JournalEntity getJournal() {
        return journal;
    }

    public void setId(final Integer id) {
        this.id = id;
    }

    public void setLanguage(final String language) {
        this.language = language;
    }

    public void setValue(final String value) {
        this.value = value;
    }

    public void setJournal(final JournalEntity journal) {
        this.journal = journal;
    }
}
