/*
 * Declares how core body InParam objects are converted into DTO InParam objects, one at a time or
 * as a list, with each source property checked for null before it is copied.
 */
package by.torretra.report.core.mapstruct;

import by.torretra.report.dto.inparam.InParam;

import java.util.List;

import org.mapstruct.IterableMapping;
import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.NullValueCheckStrategy;
import org.mapstruct.NullValueMappingStrategy;
import org.mapstruct.factory.Mappers;

@Mapper(nullValueCheckStrategy = NullValueCheckStrategy.ALWAYS)
public interface InParamMapper {
    InParamMapper INSTANCE = Mappers.getMapper(InParamMapper.class);

    /**
     * The source property describe feeds the target's description, and the other properties are
     * matched by name.
     */
    @Mapping(target = "description", source = "describe")
    InParam mapToDto(by.torretra.report.core.body.InParam in);

    /**
     * A null source list yields an empty list instead of null.
     */
    @IterableMapping(nullValueMappingStrategy = NullValueMappingStrategy.RETURN_DEFAULT)
    List<InParam> mapToDto(List<by.torretra.report.core.body.InParam> in);
}
