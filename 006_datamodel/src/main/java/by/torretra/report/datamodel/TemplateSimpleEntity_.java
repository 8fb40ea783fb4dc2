/*
 * JPA static metamodel for TemplateSimpleEntity, filled by the provider at startup so Criteria
 * queries can name its design, name and id attributes with checked types; the constants repeat
 * these names as strings.
 */
package by.torretra.report.datamodel;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(TemplateSimpleEntity.class)
public abstract class TemplateSimpleEntity_ {

    public static volatile SingularAttribute<TemplateSimpleEntity, String> design;
    public static volatile SingularAttribute<TemplateSimpleEntity, String> name;
    public static volatile SingularAttribute<TemplateSimpleEntity, Integer> id;

    public static final String DESIGN = "design";
    public static final String NAME = "name";
    public static final String ID = "id";
}
