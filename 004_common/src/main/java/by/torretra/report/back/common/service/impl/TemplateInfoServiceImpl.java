/*
 * Reads templates and reads or writes their name records through two CRUD repositories. Full
 * template entities come from CrudTemplateEntityRepository and are mapped to TemplateInfo DTOs by
 * TemplateEntityMapper. Names and saves go through CrudTemplateInfoEntityRepository.
 */
package by.torretra.report.back.common.service.impl;

import by.torretra.report.back.common.repository.CrudTemplateEntityRepository;
import by.torretra.report.back.common.repository.CrudTemplateInfoEntityRepository;
import by.torretra.report.back.common.service.TemplateInfoService;
import by.torretra.report.core.mapstruct.TemplateEntityMapper;
import by.torretra.report.datamodel.TemplateEntity;
import by.torretra.report.datamodel.TemplateInfoEntity;
import by.torretra.report.dto.template.TemplateInfo;

import java.util.List;
import java.util.Optional;

import org.apache.commons.collections4.IterableUtils;
import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.springframework.stereotype.Service;

@Service
public class TemplateInfoServiceImpl implements TemplateInfoService {

    private final CrudTemplateEntityRepository templateRepository;
    private final CrudTemplateInfoEntityRepository templateInfoRepository;

    @Override
    public List<TemplateInfo> getAll() {
        // findAll returns an Iterable, so it is copied into a List before the mapper converts the
        // whole list at once.
        return TemplateEntityMapper.INSTANCE.mapToTemplateInfo(IterableUtils.toList(templateRepository.findAll()));
    }

    @Override
    public Optional<TemplateInfo> getById(@NotNull Integer templateId) {
        Optional<TemplateEntity> templateOpt = templateRepository.findById(templateId);
        // A missing id gives an empty Optional without calling the mapper.
        if (!templateOpt.isPresent()) {
            return Optional.empty();
        }
        TemplateInfo dto = TemplateEntityMapper.INSTANCE.mapToTemplateInfo(templateOpt.get());
        // ofNullable also turns a null mapper result into an empty Optional.
        return Optional.ofNullable(dto);
    }

    @Override
    public String getTemplateName(@NotNull Integer templateId) {
        // An unknown id yields an empty string rather than null or an exception.
        return templateInfoRepository.findById(templateId)
                .map(TemplateInfoEntity::getName)
                .orElse(StringUtils.EMPTY);
    }

    @Override
    public void save(TemplateInfo template) {
        // Only id and name are copied into a fresh entity; any other fields of the DTO are not
        // written.
        TemplateInfoEntity entity = new TemplateInfoEntity();
        entity.setId(template.getId());
        entity.setName(template.getName());
        templateInfoRepository.save(entity);
    }

    public TemplateInfoServiceImpl(final CrudTemplateEntityRepository templateRepository, final CrudTemplateInfoEntityRepository templateInfoRepository) {
        this.templateRepository = templateRepository;
        this.templateInfoRepository = templateInfoRepository;
    }
}
