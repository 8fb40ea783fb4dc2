/*
 * Hibernate entity mapped to the REPORTS table that reads only each report's id and name, with
 * caching turned off. Equality follows the database id. The hash code depends on no field, so it
 * stays the same when the id is assigned.
 */
package by.torretra.report.datamodel;

import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Cacheable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import org.hibernate.Hibernate;

/**
 * Объект Hibernate - представление сущности REPORTS из базы данных. Содержит информацию только об id и названии отчета.
 */

@Entity
@Table(name = "REPORTS")
@Cacheable(false)
public class TemplateInfoEntity implements Serializable {

    /**
     * The id comes from an identity column, so it stays null until the row is inserted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "REP_ID")
    private Integer id;

    @Column(name = "REP_NAME")
    private String name;

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        // Hibernate.getClass looks through lazy proxies, so a proxy and a loaded entity of the
        // same row can be equal.
        if (obj == null || Hibernate.getClass(this) != Hibernate.getClass(obj)) {
            return false;
        }
        TemplateInfoEntity that = (TemplateInfoEntity) obj;
        // Two entities with null ids are never equal unless they are the same instance.
        return id != null && Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return getClass().hashCode();
    }

    @Override
    public String toString() {
        return "TemplateInfoEntity(id=" + this.getId() + ", name=" + this.getName() + ")";
    }

    public Integer getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public void setId(final Integer id) {
        this.id = id;
    }

    public void setName(final String name) {
        this.name = name;
    }
}
