/*
 * Contract for saving a SimpleTemplate, returning empty when nothing is saved, and counting stored
 * templates.
 */
package by.torretra.report.designer.service;

import by.torretra.report.dto.template.SimpleTemplate;

import java.util.Optional;

public interface SimpleTemplateService {

    Optional<SimpleTemplate> save(SimpleTemplate template);

    long count();
}
