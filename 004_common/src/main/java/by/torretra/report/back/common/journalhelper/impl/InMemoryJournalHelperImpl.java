/*
 * Fills in missing datasource details before handing it to JournalService to open a journal. The
 * details are a template name, looked up through the supplied function from the template id, and a
 * file description derived from the input parameters. All changes go into a builder made from the
 * incoming datasource, and one final build() produces what is journaled.
 */
package by.torretra.report.back.common.journalhelper.impl;

import by.torretra.report.api.mapstruct.utils.FileTypeResolver;
import by.torretra.report.back.common.journalhelper.JournalHelper;
import by.torretra.report.back.common.service.JournalService;
import by.torretra.report.dto.datasource.Datasource;
import by.torretra.report.dto.file.FileDescription;
import by.torretra.report.dto.file.FileType;

import java.util.UUID;
import java.util.function.IntFunction;

import org.springframework.stereotype.Component;

@Component
public class InMemoryJournalHelperImpl implements JournalHelper {

    private final JournalService journalService;

    public InMemoryJournalHelperImpl(JournalService journalService) {
        this.journalService = journalService;
    }

    @Override
    public UUID startJournal(final Datasource datasource, IntFunction<String> templateNameFunction, String clientIp, String endpointUri) {
        Datasource.DatasourceBuilder builder = datasource.toBuilder();

        if (datasource.getTemplateId() != null) {
            String templateName = templateNameFunction.apply(datasource.getTemplateId());
            // The name stays on the builder and reaches the journal through the final build()
            // below.
            builder.templateName(templateName).build();
        }

        // An existing file description is kept as is. Only when it is absent is a file type
        // resolved from the input parameters and wrapped in a new description.
        if (datasource.getFileDescription() == null) {
            FileType fileType = FileTypeResolver.resolve(datasource.getInParams());
            builder.fileDescription(new FileDescription(fileType));
        }

        return journalService.startJournal(clientIp, endpointUri, builder.build());
    }

}
