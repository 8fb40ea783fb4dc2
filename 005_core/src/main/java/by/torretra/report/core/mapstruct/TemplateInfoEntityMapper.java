/*
 * Declares conversions from TemplateInfoEntity to the SimpleTemplate DTO and to the TemplateInfo
 * DTO, each one at a time or as a list. Properties are matched by name and checked for null.
 */
package by.torretra.report.core.mapstruct;

import by.torretra.report.datamodel.TemplateInfoEntity;
import by.torretra.report.dto.template.SimpleTemplate;
import by.torretra.report.dto.template.TemplateInfo;

import java.util.List;

import org.mapstruct.IterableMapping;
import org.mapstruct.Mapper;
import org.mapstruct.NullValueCheckStrategy;
import org.mapstruct.NullValueMappingStrategy;
import org.mapstruct.factory.Mappers;

@Mapper(nullValueCheckStrategy = NullValueCheckStrategy.ALWAYS)
public interface TemplateInfoEntityMapper {
    TemplateInfoEntityMapper INSTANCE = Mappers.getMapper(TemplateInfoEntityMapper.class);

    SimpleTemplate mapToSimpleTemplate(TemplateInfoEntity tie);

    /**
     * Both list methods return an empty list rather than null when the source list is null.
     */
    @IterableMapping(nullValueMappingStrategy = NullValueMappingStrategy.RETURN_DEFAULT)
    List<SimpleTemplate> mapToSimpleTemplate(List<TemplateInfoEntity> tie);

    TemplateInfo mapToTemplateInfo(TemplateInfoEntity tie);

    @IterableMapping(nullValueMappingStrategy = NullValueMappingStrategy.RETURN_DEFAULT)
    List<TemplateInfo> mapToTemplateInfo(List<TemplateInfoEntity> tie);
}
