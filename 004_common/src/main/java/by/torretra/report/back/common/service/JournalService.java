package by.torretra.report.back.common.service;

import by.torretra.report.back.common.config.DeletionType;
import by.torretra.report.dto.datasource.Datasource;
import by.torretra.report.dto.journal.Journal;
import by.torretra.report.dto.journal.JournalStatus;
import by.torretra.report.dto.journal.OperationType;
import by.torretra.report.dto.journal.SimpleJournal;
import by.torretra.report.dto.report.Report;
import by.torretra.report.dto.search.JournalSearchCriteria;
import by.torretra.report.dto.search.PageableSearchRequest;
import by.torretra.report.dto.search.PageableSearchResponse;
import by.torretra.report.exception.JournalNotFoundException;
import by.torretra.report.exception.config.ErrorCode;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;

/**
 * Сервис для работы с журналом запросов.
 * Предоставляет полные методы для работы с журналом запросов, предназначен для использования администратором.
 * Используется приложением для сохранения логов и построения отчетов.
 */
public interface JournalService {

    /**
     * Метод для получения всех журналов запросов.
     * @return список журналов.
     */
    public List<SimpleJournal> getAll();

    /**
     * Метод для получения всех журналов запросов с указанием удалены или нет.
     * @param hasDeleted удалены или нет журналы.
     * @return список журналов.
     */
    public List<SimpleJournal> getAllByHasDeleted(boolean hasDeleted);

    /**
     * Метод для получения журналов запросов по идентификаторам с указанием удалены или нет.
     * @param journalIds идентификаторы журналов.
     * @param hasDeleted удалены или нет.
     * @return список журналов.
     */
    public List<SimpleJournal> getSimpleJournalsByIdsAndHasDeleted(List<UUID> journalIds, boolean hasDeleted);

    /**
     * Метод для получения простых журналов запросов по пагинационному запросу на поиск.
     * @param searchRequest запрос на поиск.
     * @return пагинационный ответ с найденными простыми журналами запросов.
     */
    public PageableSearchResponse<SimpleJournal> getSimpleJournalsByPageableSearchRequest(PageableSearchRequest<JournalSearchCriteria> searchRequest);

    /**
     * Метод для получения всех простых журналов запросов по странице с указанием удалены или нет.
     * @param pageable пагинационный запрос на получение данных.
     * @param hasDeleted удалены или нет.
     * @return пагинационный ответ с простыми журналами.
     */
    public PageableSearchResponse<SimpleJournal> getAllSimpleJournalsByPageAndViewDeleted(PageableSearchRequest<JournalSearchCriteria> pageable, boolean hasDeleted);

    /**
     * Метод для получения всех простых журналов запросов по странице.
     * @param pageable пагинационный запрос на получение данных.
     * @param hasDeleted указатель на то, получать ли удаленные журналы запросов.
     * @return пагинационный ответ с простыми журналами.
     */
    public PageableSearchResponse<SimpleJournal> getSimpleJournalsByPageAndViewDeleted(PageableSearchRequest<JournalSearchCriteria> pageable, boolean hasDeleted);

    /**
     * Метод для получения простого журнала запросов по указанному идентификатору.
     * @param id идентификатор журнала запросов.
     * @return опциональный простой журнал запросов.
     */
    public Optional<SimpleJournal> getSimpleJournalById(UUID id);

    /**
     * Метод для получения журнала запросов по указанному идентификатору.
     * @param id идентификатор журнала запросов.
     * @return опциональный журнал запросов.
     */
    public Optional<Journal> getById(UUID id);

    /**
     * Метод для получения статусов журналов запросов по их идентификаторам.
     * @param ids идентификаторы журналов запросов.
     * @return список статусов журналов запросов.
     */
    public List<JournalStatus> getJournalStatusByIds(List<UUID> ids);

    /**
     * Метод для запуска логирования запроса.
     * @param clientIp ip-адрес клиента.
     * @param requestUri uri запроса.
     * @param datasource источник данных с указанием шаблона.
     * @return идентификатор созданного журнала запросов.
     */
    public UUID startJournal(@NotNull String clientIp, @NotNull String requestUri, final @NotNull Datasource datasource);

    /**
     * Метод для завершения логирования запроса.
     * @param id идентификатор журнала запросов.
     * @throws JournalNotFoundException журнал запросов не найден.
     */
    public void finishJournal(@NotNull UUID id) throws JournalNotFoundException;

    /**
     * Метод для добавления в журнал запросов совершаемой операции.
     * @param id идентификатор журнала запросов.
     * @param operationType тип операции, которая совершается в рамках текущего запроса.
     * @throws JournalNotFoundException журнал запросов не найден.
     */
    public void addOperation(@NotNull UUID id, @NotNull OperationType operationType) throws JournalNotFoundException;

    /**
     * Метод для добавления в журнал запросов созданный клиентом отчет.
     * @param journalId идентификатор журнала запросов.
     * @param report сформированный отчет.
     * @throws JournalNotFoundException журнал запросов не найден.
     */
    public void addReport(@NotNull UUID journalId, @NotNull Report report) throws JournalNotFoundException;

    /**
     * Метод для добавления в журнал запросов созданный клиентом отчет и для завершения логирования запроса.
     * @param id идентификатор журнала запросов.
     * @param report сформированный отчет.
     * @throws JournalNotFoundException журнал запросов не найден.
     */
    public void addReportAndFinishJournal(@NotNull UUID id, @NotNull Report report) throws JournalNotFoundException;

    /**
     * Метод для добавления описания возникших во время обработки запроса ошибок в журнал.
     * @param id идентификатор журнала запросов.
     * @param errorCode код ошибки.
     * @param args аргументы для подстановки в текст сообщения с ошибкой.
     * @throws JournalNotFoundException журнал запросов не найден.
     */
    public void addErrorMessage(@NotNull UUID id, @NotNull ErrorCode errorCode, Object... args) throws JournalNotFoundException;

    /**
     * Метод для пометки журналов запросов на удаление.
     * @param ids идентификаторы журналов запросов, которые нужно пометить на удаление.
     * @param deletionType тип удаления журналов запросов.
     */
    public void deleteByIds(List<UUID> ids, @NotNull DeletionType deletionType);

}
