/*
 * Copies id, name and design from a Template into a new TemplateEntity, then lets afterMapping
 * place the content in the field for its format. The list method maps each element in order.
 */
package by.torretra.report.core.mapstruct;

import by.torretra.report.datamodel.TemplateEntity;
import by.torretra.report.dto.template.Template;

import java.util.ArrayList;
import java.util.List;

public class TemplateMapperImpl implements TemplateMapper {

    @Override
    public TemplateEntity mapToDto(Template t) {
        if ( t == null ) {
            return null;
        }

        TemplateEntity templateEntity = new TemplateEntity();

        if ( t.getId() != null ) {
            templateEntity.setId( t.getId() );
        }
        if ( t.getName() != null ) {
            templateEntity.setName( t.getName() );
        }
        if ( t.getDesign() != null ) {
            templateEntity.setDesign( t.getDesign() );
        }
        // Called last, so the word or excel field it sets is present on the returned entity.
        afterMapping( t, templateEntity );

        return templateEntity;
    }

    @Override
    public List<TemplateEntity> mapToDto(List<Template> list) {
        // This list method returns null for a null list, unlike the other list mappers in this
        // package, which return an empty list.
        if ( list == null ) {
            return null;
        }

        List<TemplateEntity> list1 = new ArrayList<TemplateEntity>( list.size() );
        for ( Template template : list ) {
            list1.add( mapToDto( template ) );
        }

        return list1;
    }
}
