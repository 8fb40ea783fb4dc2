/*
 * Declares the reverse conversion, from the Template DTO to TemplateEntity. The content is stored
 * in the word field or the excel field, chosen from the content type of the template's file
 * description.
 */
package by.torretra.report.core.mapstruct;

import by.torretra.report.datamodel.TemplateEntity;
import by.torretra.report.dto.file.FileType;
import by.torretra.report.dto.template.Template;

import java.util.List;

import org.mapstruct.AfterMapping;
import org.mapstruct.Mapper;
import org.mapstruct.MappingTarget;
import org.mapstruct.NullValueCheckStrategy;
import org.mapstruct.factory.Mappers;

@Mapper(nullValueCheckStrategy = NullValueCheckStrategy.ALWAYS)
public interface TemplateMapper {
    TemplateMapper INSTANCE = Mappers.getMapper(TemplateMapper.class);

    TemplateEntity mapToDto(Template t);

    List<TemplateEntity> mapToDto(List<Template> list);

    @AfterMapping
    default void afterMapping(Template t, @MappingTarget TemplateEntity te) {
        // The content type is resolved back to a FileType. t must have a non-null file
        // description, because it is read without a check. Only DOCX and XLSX store data, and any
        // other type clears both fields.
        FileType fileType = FileType.resolveByContentType(t.getFileDescription().getContentType());
        switch (fileType) {
            case DOCX:
                te.setWord(t.getData());
                break;
            case XLSX:
                te.setExcel(t.getData());
                break;
            default:
                te.setExcel(null);
                te.setWord(null);
        }
    }
}
