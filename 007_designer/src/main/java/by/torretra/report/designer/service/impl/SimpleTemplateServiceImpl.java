/*
 * Saves a SimpleTemplate and counts stored templates. save maps the template to a
 * TemplateInfoEntity, persists it through the CRUD repository, then passes a TemplateInfo built
 * from the saved entity to TemplateInfoService. The caller gets back a SimpleTemplate mapped from
 * the saved entity rather than from its own input.
 */
package by.torretra.report.designer.service.impl;

import by.torretra.report.back.common.repository.CrudTemplateInfoEntityRepository;
import by.torretra.report.back.common.service.TemplateInfoService;
import by.torretra.report.core.mapstruct.SimpleTemplateMapper;
import by.torretra.report.core.mapstruct.TemplateInfoEntityMapper;
import by.torretra.report.datamodel.TemplateInfoEntity;
import by.torretra.report.designer.service.SimpleTemplateService;
import by.torretra.report.dto.template.SimpleTemplate;
import by.torretra.report.dto.template.TemplateInfo;

import java.util.Optional;

import org.springframework.stereotype.Service;

@Service
public class SimpleTemplateServiceImpl implements SimpleTemplateService {

    private final CrudTemplateInfoEntityRepository repository;
    private final TemplateInfoService templateInfoService;

    public SimpleTemplateServiceImpl(final CrudTemplateInfoEntityRepository repository,
                                     final TemplateInfoService templateInfoService) {
        this.repository = repository;
        this.templateInfoService = templateInfoService;
    }

    @Override
    public Optional<SimpleTemplate> save(final SimpleTemplate template) {
        // A null template writes nothing to either store and yields an empty result.
        if (template == null) {
            return Optional.empty();
        } else {
            TemplateInfoEntity entity = SimpleTemplateMapper.INSTANCE.mapToDto(template);
            // The saved entity, not the input, feeds both the info save and the returned value, so
            // any fields set during the save reach both.
            TemplateInfoEntity savedEntity = repository.save(entity);
            saveByTemplateInfoService(savedEntity);
            return Optional.of(TemplateInfoEntityMapper.INSTANCE.mapToSimpleTemplate(savedEntity));
        }
    }

    @Override
    public long count() {
        return repository.count();
    }

    private void saveByTemplateInfoService(final TemplateInfoEntity entity) {
        // Runs after the repository save, so the TemplateInfo is built from the persisted row.
        TemplateInfo templateInfo = TemplateInfoEntityMapper.INSTANCE.mapToTemplateInfo(entity);
        templateInfoService.save(templateInfo);
    }
}
