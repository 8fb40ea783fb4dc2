package by.torretra.report.datamodel.old;

import by.torretra.report.datamodel.TemplateParam;

/**
 * Описание параметра отчета: имя, тип, описание и значение по умолчанию; TemplateParam holds its
 * attributes.
 */
public class ParamDescription extends TemplateParam {
}
