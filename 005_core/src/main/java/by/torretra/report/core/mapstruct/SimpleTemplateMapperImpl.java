/*
 * Builds a TemplateInfoEntity from a SimpleTemplate by copying only id and name, each only when it
 * is non-null. The list method maps the source element by element.
 */
package by.torretra.report.core.mapstruct;

import by.torretra.report.datamodel.TemplateInfoEntity;
import by.torretra.report.dto.template.SimpleTemplate;

import java.util.ArrayList;
import java.util.List;

public class SimpleTemplateMapperImpl implements SimpleTemplateMapper {

    @Override
    public TemplateInfoEntity mapToDto(SimpleTemplate st) {
        if ( st == null ) {
            return null;
        }

        TemplateInfoEntity templateInfoEntity = new TemplateInfoEntity();

        if ( st.getId() != null ) {
            templateInfoEntity.setId( st.getId() );
        }
        if ( st.getName() != null ) {
            templateInfoEntity.setName( st.getName() );
        }

        return templateInfoEntity;
    }

    @Override
    public List<TemplateInfoEntity> mapToDto(List<SimpleTemplate> st) {
        // A null list returns a new empty list, and a null element maps to a null entry at the
        // same index.
        if ( st == null ) {
            return new ArrayList<>();
        }

        List<TemplateInfoEntity> list = new ArrayList<TemplateInfoEntity>( st.size() );
        for ( SimpleTemplate simpleTemplate : st ) {
            list.add( mapToDto( simpleTemplate ) );
        }

        return list;
    }
}
