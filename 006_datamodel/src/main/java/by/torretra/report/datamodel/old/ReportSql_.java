/*
 * Static metamodel for ReportSql, giving typed references and string names for its id, reportId,
 * sqlText and description attributes, filled in by the JPA provider at startup.
 */
package by.torretra.report.datamodel.old;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ReportSql.class)
public abstract class ReportSql_ {

	public static volatile SingularAttribute<ReportSql, String> sqlText;
	public static volatile SingularAttribute<ReportSql, Integer> reportId;
	public static volatile SingularAttribute<ReportSql, String> description;
	public static volatile SingularAttribute<ReportSql, Integer> id;

	public static final String SQL_TEXT = "sqlText";
	public static final String REPORT_ID = "reportId";
	public static final String DESCRIPTION = "description";
	public static final String ID = "id";

}
