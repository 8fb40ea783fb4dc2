/*
 * Deprecated, uncached JPA entity for a CUBE_TABLES row, which pairs an entity name with a table
 * name.
 */
package by.torretra.report.datamodel.old;

import java.io.Serializable;
import javax.persistence.Cacheable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * CubeTableEntity entity: the table behind a cube entity name.
 */
@Deprecated
@Entity
@Table(name = "CUBE_TABLES")
@Cacheable(false)
@Getter
@Setter
public class CubeTableEntity implements Serializable {

	/**
	 * RID has no generator, so the caller must set it before the row is persisted.
	 */
	@Id
	@Column(name = "RID")
	private Integer rid;

	@Column(name = "ENTITY_NAME")
	private String entityName;

	@Column(name = "TABLE_NAME")
	private String tableName;
}
