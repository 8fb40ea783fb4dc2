package by.torretra.report.datamodel;

import by.torretra.report.datamodel.old.ParamDescription;

import javax.persistence.Cacheable;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * Параметр шаблона: описание параметра, хранимое дизайнером.
 */
@Entity
@Table(name = "TEMPLATE_PARAMS")
@Cacheable(false)
public class TemplateParam extends ParamDescription {
}
