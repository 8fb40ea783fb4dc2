/*
 * Static metamodel for CubeQueryFields: the JPA provider fills each volatile attribute when the
 * persistence unit starts, and criteria queries use them to name fields with their Java types
 * checked.
 */
package by.torretra.report.datamodel.old;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(CubeQueryFields.class)
public abstract class CubeQueryFields_ {

	/**
	 * These stay null until the provider has initialised the metamodel, so code that runs earlier
	 * cannot rely on them.
	 */
	public static volatile SingularAttribute<CubeQueryFields, String> formula;
	public static volatile SingularAttribute<CubeQueryFields, Integer> idRecord;
	public static volatile SingularAttribute<CubeQueryFields, Integer> rid;
	public static volatile SingularAttribute<CubeQueryFields, Integer> cubeQueryRid;
	public static volatile SingularAttribute<CubeQueryFields, Integer> rowNumber;
	public static volatile SingularAttribute<CubeQueryFields, String> subHeader;
	public static volatile SingularAttribute<CubeQueryFields, String> tableName;
	public static volatile SingularAttribute<CubeQueryFields, String> columnName;

	/**
	 * Plain attribute names for string-based APIs; each must match the field name in
	 * CubeQueryFields exactly.
	 */
	public static final String FORMULA = "formula";
	public static final String ID_RECORD = "idRecord";
	public static final String RID = "rid";
	public static final String CUBE_QUERY_RID = "cubeQueryRid";
	public static final String ROW_NUMBER = "rowNumber";
	public static final String SUB_HEADER = "subHeader";
	public static final String TABLE_NAME = "tableName";
	public static final String COLUMN_NAME = "columnName";

}
