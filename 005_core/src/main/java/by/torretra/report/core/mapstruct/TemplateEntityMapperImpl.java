/*
 * Copies id, name and design from a TemplateEntity into a Template, or id and name into a
 * TemplateInfo. It then passes the partly filled target to the matching afterMapping default
 * method, which adds the format data.
 */
package by.torretra.report.core.mapstruct;

import by.torretra.report.datamodel.TemplateEntity;
import by.torretra.report.dto.file.FileType;
import by.torretra.report.dto.template.Template;
import by.torretra.report.dto.template.TemplateInfo;

import java.util.ArrayList;
import java.util.List;

public class TemplateEntityMapperImpl implements TemplateEntityMapper {

    @Override
    public Template mapToTemplate(TemplateEntity te, FileType fileType) {
        // A Template is still built when only one of the two arguments is null; null is returned
        // only when both are null.
        if ( te == null && fileType == null ) {
            return null;
        }

        Template template = new Template();

        if ( te != null ) {
            if ( te.getId() != null ) {
                template.setId( te.getId() );
            }
            if ( te.getName() != null ) {
                template.setName( te.getName() );
            }
            if ( te.getDesign() != null ) {
                template.setDesign( te.getDesign() );
            }
        }
        // afterMapping runs after the plain fields are copied, and it supplies the file
        // description and the content chosen by fileType.
        afterMapping( te, fileType, template );

        return template;
    }

    @Override
    public TemplateInfo mapToTemplateInfo(TemplateEntity te) {
        if ( te == null ) {
            return null;
        }

        TemplateInfo templateInfo = new TemplateInfo();

        if ( te.getId() != null ) {
            templateInfo.setId( te.getId() );
        }
        if ( te.getName() != null ) {
            templateInfo.setName( te.getName() );
        }
        // Adds the DOCX and XLSX descriptions according to which content fields are present.
        // design is not carried over to TemplateInfo.
        afterMapping( te, templateInfo );

        return templateInfo;
    }

    @Override
    public List<TemplateInfo> mapToTemplateInfo(List<TemplateEntity> te) {
        // A null list gives an empty list, and null elements map to null entries.
        if ( te == null ) {
            return new ArrayList<>();
        }

        List<TemplateInfo> list = new ArrayList<TemplateInfo>( te.size() );
        for ( TemplateEntity templateEntity : te ) {
            list.add( mapToTemplateInfo( templateEntity ) );
        }

        return list;
    }
}
