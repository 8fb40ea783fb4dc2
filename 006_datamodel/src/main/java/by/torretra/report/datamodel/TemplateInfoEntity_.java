/*
 * JPA static metamodel for TemplateInfoEntity: a String name and an Integer id, assigned by the
 * provider at startup, with their names as constants.
 */
package by.torretra.report.datamodel;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(TemplateInfoEntity.class)
public abstract class TemplateInfoEntity_ {

    public static volatile SingularAttribute<TemplateInfoEntity, String> name;
    public static volatile SingularAttribute<TemplateInfoEntity, Integer> id;

    public static final String NAME = "name";
    public static final String ID = "id";
}
