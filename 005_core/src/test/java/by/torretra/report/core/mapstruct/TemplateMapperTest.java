/*
 * Checks that TemplateMapper turns a list of Template objects into TemplateEntity objects and
 * carries the template's data bytes over.
 */
package by.torretra.report.core.mapstruct;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import by.torretra.report.datamodel.TemplateEntity;
import by.torretra.report.dto.file.FileDescription;
import by.torretra.report.dto.template.Template;

import java.util.List;

import org.junit.jupiter.api.Test;

class TemplateMapperTest {

    @Test
    void templateListIsMappedToEntities() {
        Template template = new Template();
        template.setName("t");
        template.setData(new byte[]{1, 2});
        template.setFileDescription(FileDescription.DOCX);

        List<?> entities = TemplateMapper.INSTANCE.mapToDto(List.of(template));

        // The list is typed List<?>, so the test asserts the element type itself; the data bytes
        // are expected in the entity's word field.
        TemplateEntity entity = assertInstanceOf(TemplateEntity.class, entities.get(0));
        assertArrayEquals(new byte[]{1, 2}, entity.getWord());
    }
}
