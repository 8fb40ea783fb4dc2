/*
 * Static metamodel for ParamDescription: six typed attributes, two of them Integer-valued besides
 * the id, set by the JPA provider when the persistence unit starts.
 */
package by.torretra.report.datamodel.old;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ParamDescription.class)
public abstract class ParamDescription_ {

	public static volatile SingularAttribute<ParamDescription, String> defaultValue;
	public static volatile SingularAttribute<ParamDescription, Integer> oracleType;
	public static volatile SingularAttribute<ParamDescription, String> name;
	public static volatile SingularAttribute<ParamDescription, String> description;
	public static volatile SingularAttribute<ParamDescription, Integer> id;
	public static volatile SingularAttribute<ParamDescription, Integer> type;

	/**
	 * Names matching the attributes above, for use where an attribute is given as a string rather
	 * than a typed reference.
	 */
	public static final String DEFAULT_VALUE = "defaultValue";
	public static final String ORACLE_TYPE = "oracleType";
	public static final String NAME = "name";
	public static final String DESCRIPTION = "description";
	public static final String ID = "id";
	public static final String TYPE = "type";

}
