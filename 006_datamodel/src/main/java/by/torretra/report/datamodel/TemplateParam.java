/*
 * JPA entity for one row of TEMPLATE_PARAMS. Each row holds a template parameter's name, two
 * integer type codes, a description and a default value kept as text. Lombok generates the getters
 * and setters. Caching is switched off, so every read goes to the database.
 */
package by.torretra.report.datamodel;

import java.io.Serializable;

import javax.persistence.Cacheable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * Параметр шаблона: описание параметра, хранимое дизайнером. Its columns are declared here, not
 * inherited, because JPQLBuilder aliases a metamodel attribute by the class that declares it
 * (TemplateParam_.name gives templateparam.name).
 */
@Entity
@Table(name = "TEMPLATE_PARAMS")
@Cacheable(false)
@Getter
@Setter
public class TemplateParam implements Serializable {

    /**
     * The database assigns the key on insert, so a new instance has a null id until it is
     * persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "ID")
    private Integer id;

    @Column(name = "NAME")
    private String name;

    @Column(name = "TYPE")
    private Integer type;

    @Column(name = "ORACLE_TYPE")
    private Integer oracleType;

    @Column(name = "DESCRIPTION")
    private String description;

    @Column(name = "DEFAULT_VALUE")
    private String defaultValue;
}
