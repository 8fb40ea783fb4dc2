/*
 * JPA entity holding one user's settings as a single text value in SETTINGS; the designer's
 * UserTest expects a single row per user after repeated saves.
 */
package by.torretra.report.security.entity;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.Hibernate;

/**
 * Row of RS_USER_SETTINGS: the settings JSON of one user (USER_ID is RS_USERS.ID, a plain column,
 * not a mapped relation) for one subsystem key.
 */
@Entity
@Table(name = "RS_USER_SETTINGS")
public class UserSettings implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "ID")
    private Integer id;

    @Column(name = "USER_ID")
    private Integer userId;

    @Column(name = "SUBSYSTEM_KEY")
    private String subsystemKey;

    /**
     * Stored as one string, so its structure is whatever the writer serialized; the entity neither
     * parses nor checks it.
     */
    @Column(name = "SETTINGS")
    private String settings;

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        // Hibernate.getClass unwraps proxies, so a lazily loaded row equals its loaded form; an id
        // that is still null makes equals false for any other object.
        if (obj == null || Hibernate.getClass(this) != Hibernate.getClass(obj)) {
            return false;
        }
        UserSettings that = (UserSettings) obj;
        return id != null && Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        // Constant per class, so inserting the row, which assigns its id, does not move it within
        // a hash-based set.
        return getClass().hashCode();
    }

    public Integer getId() {
        return id;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getSubsystemKey() {
        return subsystemKey;
    }

    public String getSettings() {
        return settings;
    }

    public void setId(final Integer id) {
        this.id = id;
    }

    public void setUserId(final Integer userId) {
        this.userId = userId;
    }

    public void setSubsystemKey(final String subsystemKey) {
        this.subsystemKey = subsystemKey;
    }

    public void setSettings(final String settings) {
        this.settings = settings;
    }
}
