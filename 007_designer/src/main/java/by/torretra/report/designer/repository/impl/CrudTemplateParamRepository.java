/*
 * Implements the template parameter store by handing each call to the injected DatabaseManager,
 * which runs the JPQL query, the save or the delete.
 */
package by.torretra.report.designer.repository.impl;

import by.torretra.dev.jpql.JPQLBuilder;
import by.torretra.report.back.common.service.impl.DatabaseManager;
import by.torretra.report.datamodel.TemplateParam;
import by.torretra.report.datamodel.TemplateParam_;
import by.torretra.report.designer.repository.TemplateParamRepository;

import java.util.List;
import java.util.Optional;

import org.springframework.stereotype.Service;

@Service
public class CrudTemplateParamRepository implements TemplateParamRepository {

    private final DatabaseManager dm;

    public CrudTemplateParamRepository(DatabaseManager dm) {
        this.dm = dm;
    }

    @Override
    public List<TemplateParam> getAll() {
        // Selects every TemplateParam with no filter, sorted by name through the JPA metamodel
        // attribute, so a renamed field breaks compilation rather than the query at runtime.
        JPQLBuilder builder = new JPQLBuilder(TemplateParam.class);
        builder.orderBy(TemplateParam_.name);
        return dm.getResultList(builder, TemplateParam.class);
    }

    @Override
    public Optional<TemplateParam> save(TemplateParam entity2save) {
        return dm.save(entity2save);
    }

    @Override
    public Optional<TemplateParam> delete(Integer id) {
        return dm.delete(id, TemplateParam.class);
    }
}
