/*
 * Loads, saves and partly deletes templates that can hold a Word part, an Excel part and a shared
 * design. Content types are resolved to a FileType that selects which part is read or written.
 * save updates the stored row when the template's id exists, or maps a new entity otherwise,
 * persists it, records a TemplateInfo, and returns the saved template mapped for that file type.
 * The two partial deletes clear one part and drop the design once neither part remains.
 */
package by.torretra.report.designer.service.impl;

import by.torretra.report.back.common.repository.CrudTemplateEntityRepository;
import by.torretra.report.back.common.service.TemplateInfoService;
import by.torretra.report.core.mapstruct.TemplateEntityMapper;
import by.torretra.report.core.mapstruct.TemplateMapper;
import by.torretra.report.datamodel.TemplateEntity;
import by.torretra.report.designer.service.TemplateService;
import by.torretra.report.dto.file.FileType;
import by.torretra.report.dto.template.Template;
import by.torretra.report.dto.template.TemplateInfo;

import java.util.Optional;

import org.jetbrains.annotations.NotNull;
import org.springframework.stereotype.Service;

@Service
public class TemplateServiceImpl implements TemplateService {

    private final CrudTemplateEntityRepository repository;
    private final TemplateInfoService templateInfoService;

    public TemplateServiceImpl(final CrudTemplateEntityRepository repository,
                               final TemplateInfoService templateInfoService) {
        this.repository = repository;
        this.templateInfoService = templateInfoService;
    }

    @Override
    public Optional<Template> getByIdAndContentType(final Integer id, final String contentType) {
        // A content type that resolves to no FileType, or a null id, yields an empty result
        // without touching the repository.
        FileType fileType = FileType.resolveByContentType(contentType);
        if (id != null && fileType != null) {
            return repository.findById(id).map(e -> TemplateEntityMapper.INSTANCE.mapToTemplate(e, fileType));
        } else {
            return Optional.empty();
        }
    }

    @Override
    public Optional<Template> save(final Template template) {
        if (template == null) {
            return Optional.empty();
        }  else {
            FileType fileType = FileType.resolveByContentType(template.getFileDescription().getContentType());
            TemplateEntity entity = this.createEntityFromTemplate(template, fileType);
            // The entity is null only when the template has no id, so a template without an id is
            // never saved and comes back empty.
            if (entity == null) {
                return Optional.empty();
            }  else {
                TemplateEntity savedEntity = repository.save(entity);
                TemplateInfo templateInfo = TemplateEntityMapper.INSTANCE.mapToTemplateInfo(savedEntity);
                // The info save uses the saved entity, so it runs only after the repository save
                // succeeds.
                templateInfoService.save(templateInfo);
                return Optional.of(TemplateEntityMapper.INSTANCE.mapToTemplate(savedEntity, fileType));
            }
        }
    }

    @Override
    public void deleteFullTemplate(final Integer id) {
        repository.deleteById(id);
    }

    @Override
    public void deleteDocxTemplate(final Integer id) {
        repository.findById(id).ifPresent(templateEntity -> {
            // Clears only the Word part; the design goes too when no Excel part remains, so a row
            // never keeps a design without a file.
            templateEntity.setWord(null);
            if (templateEntity.getExcel() == null) {
                templateEntity.setDesign(null);
            }
            repository.save(templateEntity);
        });
    }

    @Override
    public void deleteXlsxTemplate(final Integer id) {
        repository.findById(id).ifPresent(templateEntity -> {
            // Mirrors the DOCX delete: the Excel part is cleared and the design follows only if
            // the Word part is already gone.
            templateEntity.setExcel(null);
            if (templateEntity.getWord() == null) {
                templateEntity.setDesign(null);
            }
            repository.save(templateEntity);
        });
    }

    private TemplateEntity createEntityFromTemplate(@NotNull final Template template,
                                                    @NotNull final FileType fileType) {
        // Stays null when the template has no id, which save treats as nothing to store.
        TemplateEntity entity = null;
        if (template.getId() != null) {
            entity = repository.findById(template.getId())
                    .map(e -> {
                                e.setName(template.getName());
                                e.setDesign(template.getDesign());
                                // XLSX data goes into the Excel part and any other file type into
                                // the Word part; the other part of an existing row is left as it
                                // was.
                                switch (fileType) {
                                    case XLSX -> e.setExcel(template.getData());
                                    default -> e.setWord(template.getData());
                                }
                                return e;
                            }
                    ).orElse(TemplateMapper.INSTANCE.mapToDto(template));
        }
        return entity;
    }
}
