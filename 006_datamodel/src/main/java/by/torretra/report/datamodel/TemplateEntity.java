/*
 * Maps every REPORTS column used here, with the DOCX and EXCEL byte columns and the FJSON text
 * marked for lazy fetch and a database-generated id. TemplateSimpleEntity maps the same table
 * without the byte columns, so one REPORTS row can be loaded through either class.
 * @Cacheable(false) keeps instances out of the second-level cache, so each load reads the current
 * row.
 */
package by.torretra.report.datamodel;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.Cacheable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.Hibernate;

/**
 * Объект Hibernate - представление сущности REPORTS из базы данных. Содержит полную информацию, в том числе отчет и его дизайн.
 */

@Entity
@Table(name = "REPORTS")
@Cacheable(false)
public class TemplateEntity implements Serializable {

    /**
     * The database assigns this key on insert, whereas TemplateSimpleEntity maps the same key with
     * no generator.
     */
    @Id
    @GeneratedValue(strategy =  GenerationType.IDENTITY)
    @Column(name = "REP_ID")
    private Integer id;

    @Column(name = "REP_NAME")
    private String name;

    /**
     * Hibernate honours lazy fetch on basic attributes only with bytecode enhancement; otherwise
     * these bytes load with the row.
     */
    @Basic(fetch = FetchType.LAZY)
    @Column(name = "DOCX")
    private byte[] word;

    @Basic(fetch = FetchType.LAZY)
    @Column(name = "EXCEL")
    private byte[] excel;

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
        TemplateEntity that = (TemplateEntity) obj;
        return id != null && Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return getClass().hashCode();
    }

    /**
     * Prints only id and name, so logging an instance never reads the lazily marked byte and
     * design columns.
     */
    @Override
    public String toString() {
        return "TemplateEntity(id=" + this.getId() + ", name=" + this.getName() + ")";
    }

    public Integer getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public byte[] getWord() {
        return this.word;
    }

    public byte[] getExcel() {
        return this.excel;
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

    public void setWord(final byte[] word) {
        this.word = word;
    }

    public void setExcel(final byte[] excel) {
        this.excel = excel;
    }

    public void setDesign(final String design) {
        this.design = design;
    }
}
