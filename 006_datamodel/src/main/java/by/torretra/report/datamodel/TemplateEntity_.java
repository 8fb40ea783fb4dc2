/*
 * JPA static metamodel for TemplateEntity, assigned by the provider at startup for Criteria
 * queries, with attribute names as string constants.
 */
package by.torretra.report.datamodel;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(TemplateEntity.class)
public abstract class TemplateEntity_ {

    /**
     * excel, word and design map the lazily marked columns, so a Criteria query selecting only id
     * and name does not read them.
     */
    public static volatile SingularAttribute<TemplateEntity, byte[]> excel;
    public static volatile SingularAttribute<TemplateEntity, String> design;
    public static volatile SingularAttribute<TemplateEntity, String> name;
    public static volatile SingularAttribute<TemplateEntity, Integer> id;
    public static volatile SingularAttribute<TemplateEntity, byte[]> word;

    public static final String EXCEL = "excel";
    public static final String DESIGN = "design";
    public static final String NAME = "name";
    public static final String ID = "id";
    public static final String WORD = "word";
}
