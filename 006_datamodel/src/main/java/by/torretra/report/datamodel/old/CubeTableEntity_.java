/*
 * Static metamodel for CubeTableEntity, exposing its rid, entityName and tableName attributes,
 * filled in by the JPA provider at startup, plus their names as string constants for string-based
 * queries.
 */
package by.torretra.report.datamodel.old;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(CubeTableEntity.class)
public abstract class CubeTableEntity_ {

	public static volatile SingularAttribute<CubeTableEntity, String> entityName;
	public static volatile SingularAttribute<CubeTableEntity, Integer> rid;
	public static volatile SingularAttribute<CubeTableEntity, String> tableName;

	public static final String ENTITY_NAME = "entityName";
	public static final String RID = "rid";
	public static final String TABLE_NAME = "tableName";

}
