/*
 * Maps one row of CUBE_QUERY_FIELDS to a mutable JPA entity keyed by RID. Each row carries a
 * formula or a table and column reference, plus a row number, record id and sub-header, for the
 * cube query named by CUBE_QUERY_RID. Instances are made with the no-argument constructor and
 * filled through setters, and @Cacheable(false) keeps them out of the shared second-level cache.
 * equals, hashCode and toString all read through the getters and cover the same eight fields, so
 * equality means every column value matches, not just the key.
 */
package by.torretra.report.datamodel.old;

import jakarta.xml.bind.annotation.XmlRootElement;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Cacheable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * CubeQueryFields entity.
 */

@Entity
@Cacheable(false)
@Table( name = "CUBE_QUERY_FIELDS")
@XmlRootElement
@Deprecated
public class CubeQueryFields implements Serializable {

	// Fields

	@Id
	@Basic(optional = false)
	@Column(name = "RID")
	private Integer rid;
	/**
	 * Declared non-optional, the same as RID; the remaining columns keep the default optional
	 * setting and may hold null.
	 */
	@Basic(optional = false)
	@Column(name ="CUBE_QUERY_RID")
	private Integer cubeQueryRid;
	@Column(name ="FORMULA")
	private String formula;
	@Column(name ="TABLE_NAME")
	private String tableName;
	@Column(name ="COLUMN_NAME")
	private String columnName;
	@Column(name ="ROW_NUMBER")
	private Integer rowNumber;
	@Column(name ="ID_RECORD")
	private Integer idRecord;
	@Column(name ="SUB_HEADER")
	private String subHeader;

	// Constructors

	/** default constructor */
	public CubeQueryFields() {
	}

    // Property accessors
	public Integer getRid() {
		return this.rid;
	}
	public Integer getCubeQueryRid() {
		return this.cubeQueryRid;
	}
	public String getFormula() {
		return this.formula;
	}
	public String getTableName() {
		return this.tableName;
	}
	public String getColumnName() {
		return this.columnName;
	}
	public Integer getRowNumber() {
		return this.rowNumber;
	}
	public Integer getIdRecord() {
		return this.idRecord;
	}
	public String getSubHeader() {
		return this.subHeader;
	}
	public void setRid(final Integer rid) {
		this.rid = rid;
	}
	public void setCubeQueryRid(final Integer cubeQueryRid) {
		this.cubeQueryRid = cubeQueryRid;
	}
	public void setFormula(final String formula) {
		this.formula = formula;
	}
	public void setTableName(final String tableName) {
		this.tableName = tableName;
	}
	public void setColumnName(final String columnName) {
		this.columnName = columnName;
	}
	public void setRowNumber(final Integer rowNumber) {
		this.rowNumber = rowNumber;
	}
	public void setIdRecord(final Integer idRecord) {
		this.idRecord = idRecord;
	}
	public void setSubHeader(final String subHeader) {
		this.subHeader = subHeader;
	}

	/**
	 * Walks the fields as key, cube query link, row number, record id, then the four strings, and
	 * returns false at the first mismatch. Two nulls count as equal, but a null against a value
	 * does not. Because the key is compared along with the rest, two copies of the same row stop
	 * being equal once either one's formula or sub-header is changed.
	 */
	public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof CubeQueryFields)) return false;
        final CubeQueryFields other = (CubeQueryFields) o;
        // Asks the other object whether it accepts this one, so a subclass that narrows canEqual
        // makes the comparison fail in both directions and equals stays symmetric.
        if (!other.canEqual(this)) return false;
        final Object this$rid = this.getRid();
        final Object other$rid = other.getRid();
        if (this$rid == null ? other$rid != null : !this$rid.equals(other$rid)) return false;
        final Object this$cubeQueryRid = this.getCubeQueryRid();
        final Object other$cubeQueryRid = other.getCubeQueryRid();
        if (this$cubeQueryRid == null ? other$cubeQueryRid != null : !this$cubeQueryRid.equals(other$cubeQueryRid)) return false;
        final Object this$rowNumber = this.getRowNumber();
        final Object other$rowNumber = other.getRowNumber();
        if (this$rowNumber == null ? other$rowNumber != null : !this$rowNumber.equals(other$rowNumber)) return false;
        final Object this$idRecord = this.getIdRecord();
        final Object other$idRecord = other.getIdRecord();
        if (this$idRecord == null ? other$idRecord != null : !this$idRecord.equals(other$idRecord)) return false;
        final Object this$formula = this.getFormula();
        final Object other$formula = other.getFormula();
        if (this$formula == null ? other$formula != null : !this$formula.equals(other$formula)) return false;
        final Object this$tableName = this.getTableName();
        final Object other$tableName = other.getTableName();
        if (this$tableName == null ? other$tableName != null : !this$tableName.equals(other$tableName)) return false;
        final Object this$columnName = this.getColumnName();
        final Object other$columnName = other.getColumnName();
        if (this$columnName == null ? other$columnName != null : !this$columnName.equals(other$columnName)) return false;
        final Object this$subHeader = this.getSubHeader();
        final Object other$subHeader = other.getSubHeader();
        if (this$subHeader == null ? other$subHeader != null : !this$subHeader.equals(other$subHeader)) return false;
        return true;
    }

    /**
     * Accepts any CubeQueryFields, subclasses included; a subclass that adds compared state should
     * override this to demand its own type.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof CubeQueryFields;
    }

    /**
     * Folds the same eight fields in the same order as equals, so equal objects hash alike. Each
     * step multiplies by 59 and adds the field's hash, or 43 for null: with rid 5 and the rest
     * null, 1*59+5 = 64, then 64*59+43 = 3819, and so on, with int overflow simply wrapping. Any
     * setter call changes the hash, so an instance must not be modified while it is held in a
     * hash-based set or used as a map key.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $rid = this.getRid();
        result = result * PRIME + ($rid == null ? 43 : $rid.hashCode());
        final Object $cubeQueryRid = this.getCubeQueryRid();
        result = result * PRIME + ($cubeQueryRid == null ? 43 : $cubeQueryRid.hashCode());
        final Object $rowNumber = this.getRowNumber();
        result = result * PRIME + ($rowNumber == null ? 43 : $rowNumber.hashCode());
        final Object $idRecord = this.getIdRecord();
        result = result * PRIME + ($idRecord == null ? 43 : $idRecord.hashCode());
        final Object $formula = this.getFormula();
        result = result * PRIME + ($formula == null ? 43 : $formula.hashCode());
        final Object $tableName = this.getTableName();
        result = result * PRIME + ($tableName == null ? 43 : $tableName.hashCode());
        final Object $columnName = this.getColumnName();
        result = result * PRIME + ($columnName == null ? 43 : $columnName.hashCode());
        final Object $subHeader = this.getSubHeader();
        result = result * PRIME + ($subHeader == null ? 43 : $subHeader.hashCode());
        return result;
    }

    /**
     * Lists every field in declaration order; null values print as the word null, and the formula
     * is printed in full.
     */
    public String toString() {
        return "CubeQueryFields(rid=" + this.getRid() + ", cubeQueryRid=" + this.getCubeQueryRid() + ", formula=" + this.getFormula() + ", tableName=" + this.getTableName() + ", columnName=" + this.getColumnName() + ", rowNumber=" + this.getRowNumber() + ", idRecord=" + this.getIdRecord() + ", subHeader=" + this.getSubHeader() + ")";
    }
}
