/*
 * Spring Data CRUD access to TemplateEntity rows keyed by Integer id, adding no queries of its
 * own.
 */
package by.torretra.report.back.common.repository;

import by.torretra.report.datamodel.TemplateEntity;

import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface CrudTemplateEntityRepository extends CrudRepository<TemplateEntity, Integer> {
}
