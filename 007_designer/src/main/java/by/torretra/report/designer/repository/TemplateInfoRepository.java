/*
 * Store of template descriptions keyed by integer id: list all, save one, delete by id.
 */
package by.torretra.report.designer.repository;

import by.torretra.report.dto.template.TemplateInfo;

import java.util.List;
import java.util.Optional;

public interface TemplateInfoRepository {

    List<TemplateInfo> findAll();

    void save(TemplateInfo templateInfo);

    Optional<TemplateInfo> delete(Integer id);
}
