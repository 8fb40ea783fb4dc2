/*
 * Copies id and name from a TemplateInfoEntity into either a SimpleTemplate or a TemplateInfo.
 * Both list methods loop over the single-item methods, keeping the size and order of the source.
 */
package by.torretra.report.core.mapstruct;

import by.torretra.report.datamodel.TemplateInfoEntity;
import by.torretra.report.dto.template.SimpleTemplate;
import by.torretra.report.dto.template.TemplateInfo;

import java.util.ArrayList;
import java.util.List;

public class TemplateInfoEntityMapperImpl implements TemplateInfoEntityMapper {

    @Override
    public SimpleTemplate mapToSimpleTemplate(TemplateInfoEntity tie) {
        if ( tie == null ) {
            return null;
        }

        SimpleTemplate simpleTemplate = new SimpleTemplate();

        // id and name are copied only when they are non-null; otherwise the target keeps its
        // defaults.
        if ( tie.getId() != null ) {
            simpleTemplate.setId( tie.getId() );
        }
        if ( tie.getName() != null ) {
            simpleTemplate.setName( tie.getName() );
        }

        return simpleTemplate;
    }

    @Override
    public List<SimpleTemplate> mapToSimpleTemplate(List<TemplateInfoEntity> tie) {
        if ( tie == null ) {
            return new ArrayList<>();
        }

        List<SimpleTemplate> list = new ArrayList<SimpleTemplate>( tie.size() );
        for ( TemplateInfoEntity templateInfoEntity : tie ) {
            list.add( mapToSimpleTemplate( templateInfoEntity ) );
        }

        return list;
    }

    @Override
    public TemplateInfo mapToTemplateInfo(TemplateInfoEntity tie) {
        if ( tie == null ) {
            return null;
        }

        // Adds no file descriptions, unlike the mapping from a full TemplateEntity in
        // TemplateEntityMapper.
        TemplateInfo templateInfo = new TemplateInfo();

        if ( tie.getId() != null ) {
            templateInfo.setId( tie.getId() );
        }
        if ( tie.getName() != null ) {
            templateInfo.setName( tie.getName() );
        }

        return templateInfo;
    }

    @Override
    public List<TemplateInfo> mapToTemplateInfo(List<TemplateInfoEntity> tie) {
        // A null list gives a new empty ArrayList, and a null element yields a null entry.
        if ( tie == null ) {
            return new ArrayList<>();
        }

        List<TemplateInfo> list = new ArrayList<TemplateInfo>( tie.size() );
        for ( TemplateInfoEntity templateInfoEntity : tie ) {
            list.add( mapToTemplateInfo( templateInfoEntity ) );
        }

        return list;
    }
}
