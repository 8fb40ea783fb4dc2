/*
 * A second mapping of REPORTS limited to three columns, so loading it never selects the DOCX and
 * EXCEL bytes that TemplateEntity carries. Caching is off, so each load reads the current row.
 */
package by.torretra.report.datamodel;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.Cacheable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.Hibernate;

/**
 * Объект Hibernate - представление сущности REPORTS из базы данных. Содержит информацию только об id, названии и дизайне отчета.
 */

@Entity
@Table(name = "REPORTS")
@Cacheable(false)
public class TemplateSimpleEntity implements Serializable {

    /**
     * There is no generator here, so the id must be set before persisting, unlike TemplateEntity
     * where the database assigns it.
     */
    @Id
    @Column(name = "REP_ID")
    private Integer id;

    @Column(name = "REP_NAME")
    private String name;

    /**
     * Lazy fetch of the design text takes effect under the same bytecode enhancement condition as
     * in TemplateEntity.
     */
    @Basic(fetch = FetchType.LAZY)
    @Column(name = "FJSON")
    private String design;

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || Hibernate.getClass(this) != Hibernate.getClass(obj)) {
            return false;
        }
        TemplateSimpleEntity that = (TemplateSimpleEntity) obj;
        // Equality is by id within this class only, so an instance and a TemplateEntity for the
        // same row are never equal because their classes differ.
        return id != null && Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return getClass().hashCode();
    }

    @Override
    public String toString() {
        return "TemplateSimpleEntity(id=" + this.getId() + ", name=" + this.getName() + ")";
    }

    public Integer getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getDesign() {
        return this.design;
    }

    public void setId(final Integer id) {
        this.id = id;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setDesign(final String design) {
        this.design = design;
    }
}
