/*
 * Maps a row of REPORTS to a JPA entity with a name, a subsystem type and code, and three large
 * payloads: DOCX, JSON and Excel.
 */
package by.torretra.report.datamodel.old;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Cacheable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Deprecated
@Entity
@Table(name = "REPORTS")
@Cacheable(false)
@Getter
@Setter
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
@ToString(onlyExplicitlyIncluded = true)
public class Report implements Serializable {

	/**
	 * Only this field drives equals and hashCode, so two reports with the same repId are equal.
	 */
	@Id
	@Column(name = "REP_ID")
	@EqualsAndHashCode.Include
	@ToString.Include
	private Integer repId;
	
	@Column(name = "REP_NAME")
	@ToString.Include
	private String repName;
	
	@Column(name = "T_SUBSYSTEM")
	private Integer subsystemType;
	
	@Column(name = "C_SUBSYSTEM")
	private Integer subsystemCode;
	
	/**
	 * Fetched lazily where the provider supports it; toString leaves out all three payloads.
	 */
	@Column(name = "DOCX")
	@Basic(fetch = FetchType.LAZY)
	private byte[] docx;
	
	@Column(name = "FJSON")
	@Basic(fetch = FetchType.LAZY)
	private String json;
	
	@Column(name = "EXCEL")
	@Basic(fetch = FetchType.LAZY)
	private byte[] excel;

}
