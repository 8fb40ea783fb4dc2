/*
 * JPA entity for one sign-in account; UserMapperImpl copies it to and from UserDto field by field.
 * Identity follows the database id, which the database assigns on insert (IDENTITY). equals and
 * hashCode are written so they stay consistent across that change.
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
 * Row of RS_USERS: one user of one provider. PROVIDER holds the Auth constant name, PROVIDER_ID the
 * user's id at that provider, PASSWORD the encoded password of local and basic users.
 */
@Entity
@Table(name = "RS_USERS")
public class User implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "ID")
    private Integer id;

    @Column(name = "PROVIDER")
    private String provider;

    @Column(name = "PROVIDER_ID")
    private String providerId;

    @Column(name = "NAME")
    private String name;

    @Column(name = "PASSWORD")
    private String password;

    @Column(name = "EMAIL")
    private String email;

    @Column(name = "PICTURE")
    private String picture;

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        // Hibernate.getClass looks through a lazy proxy to the entity class, so a proxy and a
        // loaded User with the same id compare equal; a plain getClass comparison would fail
        // there.
        if (obj == null || Hibernate.getClass(this) != Hibernate.getClass(obj)) {
            return false;
        }
        User that = (User) obj;
        // Two unsaved users (id null) are never equal unless they are the same object, which the
        // first check catches.
        return id != null && Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        // One value for every User, so the hash does not change when the id is assigned on insert.
        // A User put in a HashSet before saving is still found after saving, at the cost of all
        // Users sharing one bucket.
        return getClass().hashCode();
    }

    public Integer getId() {
        return id;
    }

    public String getProvider() {
        return provider;
    }

    public String getProviderId() {
        return providerId;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public String getEmail() {
        return email;
    }

    public String getPicture() {
        return picture;
    }

    public void setId(final Integer id) {
        this.id = id;
    }

    public void setProvider(final String provider) {
        this.provider = provider;
    }

    public void setProviderId(final String providerId) {
        this.providerId = providerId;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setPassword(final String password) {
        this.password = password;
    }

    public void setEmail(final String email) {
        this.email = email;
    }

    public void setPicture(final String picture) {
        this.picture = picture;
    }
}
