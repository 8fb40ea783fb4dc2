package by.torretra.report.datamodel.old;

import by.torretra.report.datamodel.TemplateSql;

/**
 * Former name of a REPORTS_SQL row; TemplateSql holds its attributes.
 */
@Deprecated
public class ReportSql extends TemplateSql {
}
