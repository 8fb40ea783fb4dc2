package by.torretra.report.api.mapstruct;

import by.torretra.report.dto.journal.Journal;
import by.torretra.report.dto.journal.SimpleJournal;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
/**
 * Мапер {@link Journal} в {@link SimpleJournal}
 */
public interface JournalMapper {
    /**
     * MapStruct loads the implementation named JournalMapperImpl from this package; renaming that
     * class breaks this lookup.
     */
    JournalMapper INSTANCE = Mappers.getMapper(JournalMapper.class);

    /**
     * Маппинг {@link Journal} в {@link SimpleJournal}
     * @param journal      запись журнала отчетов
     * @return             краткая модель записи журнала отчетов
     */
    SimpleJournal mapToSimpleJournal(Journal journal);
}
