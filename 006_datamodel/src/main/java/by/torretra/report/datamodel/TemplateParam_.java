package by.torretra.report.datamodel;

import by.torretra.report.datamodel.old.ParamDescription_;

import javax.persistence.metamodel.StaticMetamodel;

/**
 * Metamodel for TemplateParam; its attributes, name among them, are those of ParamDescription.
 */
@StaticMetamodel(TemplateParam.class)
public abstract class TemplateParam_ extends ParamDescription_ {
}
