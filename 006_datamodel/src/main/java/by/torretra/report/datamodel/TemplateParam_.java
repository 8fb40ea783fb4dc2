/*
 * Static JPA metamodel of TemplateParam, with one typed attribute per mapped field, so criteria
 * and path queries can name fields without strings.
 */
package by.torretra.report.datamodel;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

/**
 * Metamodel for TemplateParam; the provider fills the attributes at start.
 */
@StaticMetamodel(TemplateParam.class)
public abstract class TemplateParam_ {

    /**
     * These fields are volatile because the persistence provider writes them once at startup and
     * other threads read them later; they are null until then.
     */
    public static volatile SingularAttribute<TemplateParam, Integer> id;
    public static volatile SingularAttribute<TemplateParam, String> name;
    public static volatile SingularAttribute<TemplateParam, Integer> type;
    public static volatile SingularAttribute<TemplateParam, Integer> oracleType;
    public static volatile SingularAttribute<TemplateParam, String> description;
    public static volatile SingularAttribute<TemplateParam, String> defaultValue;
}
