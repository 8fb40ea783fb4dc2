/*
 * Lists, saves and deletes template parameters by integer id, with save and delete returning
 * Optional.
 */
package by.torretra.report.designer.repository;

import by.torretra.report.datamodel.TemplateParam;

import java.util.List;
import java.util.Optional;

public interface TemplateParamRepository {

    List<TemplateParam> getAll();

    Optional<TemplateParam> save(TemplateParam templateParam);

    Optional<TemplateParam> delete(Integer id);
}
