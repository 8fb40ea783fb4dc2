/*
 * Spring Data CRUD access to TemplateSimpleEntity rows keyed by Integer id, adding no queries of
 * its own.
 */
package by.torretra.report.back.common.repository;

import by.torretra.report.datamodel.TemplateSimpleEntity;

import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface CrudTemplateSimpleEntityRepository extends CrudRepository<TemplateSimpleEntity, Integer> {
}
