/*
 * Spring Data CRUD access to TemplateInfoEntity rows keyed by Integer id, adding no queries of its
 * own.
 */
package by.torretra.report.back.common.repository;

import by.torretra.report.datamodel.TemplateInfoEntity;

import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface CrudTemplateInfoEntityRepository extends CrudRepository<TemplateInfoEntity, Integer> {
}
