/*
 * Static metamodel for Report. The provider fills these attributes at startup, and the string
 * constants equal Report's field names, so renaming a field there means changing both here.
 */
package by.torretra.report.datamodel.old;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Report.class)
public abstract class Report_ {

	/**
	 * Typed as byte[] to match the binary payload fields, for use in criteria selects of those
	 * columns.
	 */
	public static volatile SingularAttribute<Report, byte[]> excel;
	public static volatile SingularAttribute<Report, Integer> subsystemType;
	public static volatile SingularAttribute<Report, String> repName;
	public static volatile SingularAttribute<Report, String> json;
	public static volatile SingularAttribute<Report, Integer> repId;
	public static volatile SingularAttribute<Report, Integer> subsystemCode;
	public static volatile SingularAttribute<Report, byte[]> docx;

	public static final String EXCEL = "excel";
	public static final String SUBSYSTEM_TYPE = "subsystemType";
	public static final String REP_NAME = "repName";
	public static final String JSON = "json";
	public static final String REP_ID = "repId";
	public static final String SUBSYSTEM_CODE = "subsystemCode";
	public static final String DOCX = "docx";

}
