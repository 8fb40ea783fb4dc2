/*
 * Maps one row of REPORTS_SQL: an SQL text with a description, tied to a report by the plain
 * integer REPORTS_ID column. That column is not a JPA relationship, so nothing cascades and no
 * join is mapped, and finding a report's SQL rows takes a query on reportId. Caching is off, so
 * changes to the stored SQL are seen on the next load.
 */
package by.torretra.report.datamodel;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Cacheable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.Hibernate;

/**
 * Объект Hibernate - представление сущности REPORTS_SQL из базы данных. Содержит в себе sql-запросы.
 */

@Entity
@Cacheable(false)
@Table(name = "REPORTS_SQL")
public class TemplateSql implements Serializable {

    /**
     * The id is not generated, so it must be set before a new row is persisted.
     */
    @Id
    @Column(name = "ID")
    private Integer id;

    @Column(name = "REPORTS_ID")
    private Integer reportId;

    @Column(name = "SQL_TEXT")
    private String sqlText;

    @Column(name = "DESCRIPTION")
    private String description;

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || Hibernate.getClass(this) != Hibernate.getClass(obj)) {
            return false;
        }
        TemplateSql that = (TemplateSql) obj;
        return id != null && Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return getClass().hashCode();
    }

    /**
     * Includes the whole SQL text and description, so log lines built from it grow with the length
     * of the query.
     */
    @Override
    public String toString() {
        return "TemplateSql(id=" + this.getId() + ", reportId=" + this.getReportId() + ", sqlText=" + this.getSqlText() + ", description=" + this.getDescription() + ")";
    }

    public Integer getId() {
        return this.id;
    }

    public Integer getReportId() {
        return this.reportId;
    }

    public String getSqlText() {
        return this.sqlText;
    }

    public String getDescription() {
        return this.description;
    }

    public void setId(final Integer id) {
        this.id = id;
    }

    public void setReportId(final Integer reportId) {
        this.reportId = reportId;
    }

    public void setSqlText(final String sqlText) {
        this.sqlText = sqlText;
    }

    public void setDescription(final String description) {
        this.description = description;
    }
}
