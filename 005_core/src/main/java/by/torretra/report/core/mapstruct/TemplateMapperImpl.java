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
        // Runs after id, name and design, so word and excel are set last.
        afterMapping( t, templateEntity );

        return templateEntity;
    }

    @Override
    public List<Template> mapToDto(List<Template> list) {
        // Null input returns null here, unlike the other list mappers.
        if ( list == null ) {
            return null;
        }

        List<Template> list1 = new ArrayList<Template>( list.size() );
        for ( Template template : list ) {
            // Adds the same instances, so the result is a shallow copy.
            list1.add( template );
        }

        return list1;
    }
}
