/*
 * Declares how SimpleTemplate DTOs are converted into TemplateInfoEntity objects, one at a time or
 * as a list. Properties are matched by name and checked for null.
 */
package by.torretra.report.core.mapstruct;

import by.torretra.report.datamodel.TemplateInfoEntity;
import by.torretra.report.dto.template.SimpleTemplate;

import java.util.List;

import org.mapstruct.IterableMapping;
import org.mapstruct.Mapper;
import org.mapstruct.NullValueCheckStrategy;
import org.mapstruct.NullValueMappingStrategy;
import org.mapstruct.factory.Mappers;

@Mapper(nullValueCheckStrategy = NullValueCheckStrategy.ALWAYS)
public interface SimpleTemplateMapper {
    SimpleTemplateMapper INSTANCE = Mappers.getMapper(SimpleTemplateMapper.class);

    TemplateInfoEntity mapToDto(SimpleTemplate st);

    /**
     * A null list yields an empty list rather than null.
     */
    @IterableMapping(nullValueMappingStrategy = NullValueMappingStrategy.RETURN_DEFAULT)
    List<TemplateInfoEntity> mapToDto(List<SimpleTemplate> st);
}
