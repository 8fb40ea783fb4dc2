/*
 * Converts TemplateEntity rows into Template and TemplateInfo DTOs. The entity keeps one content
 * field per format, word and excel. Mapping to Template picks one of these fields according to the
 * requested FileType, while mapping to TemplateInfo lists which formats are present. The
 * afterMapping hooks run after the by-name property copy, so they fill target fields that have no
 * source field of the same name.
 */
package by.torretra.report.core.mapstruct;

import by.torretra.report.datamodel.TemplateEntity;
import by.torretra.report.dto.file.FileDescription;
import by.torretra.report.dto.file.FileType;
import by.torretra.report.dto.template.Template;
import by.torretra.report.dto.template.TemplateInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.mapstruct.AfterMapping;
import org.mapstruct.IterableMapping;
import org.mapstruct.Mapper;
import org.mapstruct.MappingTarget;
import org.mapstruct.NullValueCheckStrategy;
import org.mapstruct.NullValueMappingStrategy;
import org.mapstruct.factory.Mappers;

@Mapper(nullValueCheckStrategy = NullValueCheckStrategy.ALWAYS)
public interface TemplateEntityMapper {
    TemplateEntityMapper INSTANCE = Mappers.getMapper(TemplateEntityMapper.class);

    Template mapToTemplate(TemplateEntity te, FileType fileType);

    /**
     * Implemented as a default method. A null list returns Collections.emptyList(), which cannot
     * be modified, and every element is mapped with the same fileType.
     */
    default List<Template> mapToTemplate(List<TemplateEntity> list, FileType fileType) {
        if (list == null) {
            return Collections.emptyList();
        }

        List<Template> templateList = new ArrayList<>(list.size());
        for (TemplateEntity te : list) {
            templateList.add(mapToTemplate(te, fileType));
        }

        return templateList;
    }

    @AfterMapping
    default void afterMapping(TemplateEntity te, FileType fileType, @MappingTarget Template target) {
        target.setFileDescription(new FileDescription(fileType));
        // Only DOCX and XLSX carry content. Any other type gives a Template with null data but a
        // FileDescription of that type.
        switch (fileType) {
            case DOCX:
                target.setData(te.getWord());
                break;
            case XLSX:
                target.setData(te.getExcel());
                break;
            default:
                target.setData(null);
        }
    }

    TemplateInfo mapToTemplateInfo(TemplateEntity te);

    @IterableMapping(nullValueMappingStrategy = NullValueMappingStrategy.RETURN_DEFAULT)
    List<TemplateInfo> mapToTemplateInfo(List<TemplateEntity> te);

    @AfterMapping
    default void afterMapping(TemplateEntity te, @MappingTarget TemplateInfo ti) {
        // Each non-null format field adds its description, so an entity holding both word and
        // excel reports DOCX and then XLSX.
        if (te.getWord() != null) {
            ti.getFileDescriptions().add(FileDescription.DOCX);
        }
        if (te.getExcel() != null) {
            ti.getFileDescriptions().add(FileDescription.XLSX);
        }
    }
}
