/*
 * JPA static metamodel for TemplateSql, filled by the provider at startup. Since the entity has no
 * relationship to join through, reportId is the attribute to filter on when selecting one report's
 * SQL rows, and the constants repeat the names as strings.
 */
package by.torretra.report.datamodel;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(TemplateSql.class)
public abstract class TemplateSql_ {

    public static volatile SingularAttribute<TemplateSql, String> sqlText;
    public static volatile SingularAttribute<TemplateSql, Integer> reportId;
    public static volatile SingularAttribute<TemplateSql, String> description;
    public static volatile SingularAttribute<TemplateSql, Integer> id;

    public static final String SQL_TEXT = "sqlText";
    public static final String REPORT_ID = "reportId";
    public static final String DESCRIPTION = "description";
    public static final String ID = "id";
}
