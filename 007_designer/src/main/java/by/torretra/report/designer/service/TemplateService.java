/*
 * Contract for fetching a template mapped for a content type, saving one, and deleting either the
 * whole template or only its DOCX or XLSX part.
 */
package by.torretra.report.designer.service;

import by.torretra.report.dto.template.Template;

import java.util.Optional;

public interface TemplateService {

    Optional<Template> getByIdAndContentType(Integer id, String contentType);

    Optional<Template> save(Template template);

    void deleteFullTemplate(Integer id);

    void deleteDocxTemplate(Integer id);

    void deleteXlsxTemplate(Integer id);
}
