/*
 * Stores one JournalEntity per endpoint call through JPA and is active only when property
 * repository.jpa.journal is "true". startJournal creates the row and also registers its start date
 * and time with TelemetryService. addOperation, addReport, addErrorMessage and finishJournal later
 * load the row by id and extend it. The Datasource and the report FileDescription are kept as JSON
 * strings written with Jackson, and they are parsed again every time an entity is turned into a
 * Journal or SimpleJournal. Reads can include or exclude rows flagged as deleted. deleteByIds
 * either sets that flag or removes rows together with their telemetry.
 */
package by.torretra.report.back.common.service.impl;

import by.torretra.report.back.common.config.DeletionType;
import by.torretra.report.back.common.repository.JournalRepository;
import by.torretra.report.back.common.service.JournalService;
import by.torretra.report.back.common.service.TelemetryService;
import by.torretra.report.back.common.service.exception.ExceptionService;
import by.torretra.report.datamodel.JournalEntity;
import by.torretra.report.datamodel.MessageEntity;
import by.torretra.report.datamodel.OperationEntity;
import by.torretra.report.dto.datasource.Datasource;
import by.torretra.report.dto.file.FileDescription;
import by.torretra.report.dto.journal.Journal;
import by.torretra.report.dto.journal.JournalStatus;
import by.torretra.report.dto.journal.Operation;
import by.torretra.report.dto.journal.OperationType;
import by.torretra.report.dto.journal.SimpleJournal;
import by.torretra.report.dto.report.Report;
import by.torretra.report.dto.report.SimpleReport;
import by.torretra.report.dto.search.JournalSearchCriteria;
import by.torretra.report.dto.search.PageableSearchRequest;
import by.torretra.report.dto.search.PageableSearchResponse;
import by.torretra.report.exception.JournalNotFoundException;
import by.torretra.report.exception.config.ErrorCode;
import by.torretra.report.exception.config.ErrorMessage;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.StreamSupport;

import lombok.SneakyThrows;
import org.apache.logging.log4j.util.Strings;
import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@ConditionalOnProperty(value = "repository.jpa.journal", havingValue = "true")
public class JpaJournalServiceImpl implements JournalService {
    private static final Logger log = LoggerFactory.getLogger(JpaJournalServiceImpl.class);
    private final JournalRepository journalRepository;
    private final TelemetryService telemetryService;
    private final ExceptionService exceptionService;

    public JpaJournalServiceImpl(JournalRepository journalRepository, TelemetryService telemetryService, ExceptionService exceptionService) {
        this.journalRepository = journalRepository;
        this.telemetryService = telemetryService;
        this.exceptionService = exceptionService;
    }

    /**
     * Includes rows flagged as deleted, the same as getAllByHasDeleted(true).
     */
    @Override
    @Transactional
    public List<SimpleJournal> getAll() {
        Iterable<JournalEntity> journals = journalRepository.findAll();
        return StreamSupport.stream(journals.spliterator(), false)
            .map(this::convertToSimpleJournal)
            .toList();
    }

    @Override
    @Transactional
    public List<SimpleJournal> getAllByHasDeleted(boolean hasDeleted) {
        Iterable<JournalEntity> journals;
        if(hasDeleted) {
            journals = journalRepository.findAll();
        } else {
            journals = journalRepository.findByDeleted(false);
        }
        return StreamSupport.stream(journals.spliterator(), false)
                .map(this::convertToSimpleJournal)
                .toList();
    }

    @Override
    @Transactional
    public List<SimpleJournal> getSimpleJournalsByIdsAndHasDeleted(List<UUID> ids, boolean hasDeleted) {
        Iterable<JournalEntity> journals;
        if(hasDeleted) {
            journals = journalRepository.findByBidIn(ids);
        } else {
            journals = journalRepository.findByBidInAndDeletedFalse(ids);
        }
        return StreamSupport.stream(journals.spliterator(), false)
            .map(this::convertToSimpleJournal)
            .toList();
    }

    @Override
    @Transactional
    public PageableSearchResponse<SimpleJournal> getSimpleJournalsByPageableSearchRequest(PageableSearchRequest<JournalSearchCriteria> searchRequest) {
        Pageable pageRequest = PageRequest.of(searchRequest.getPage(), searchRequest.getSize());
        Page<JournalEntity> page = journalRepository.findByBidIn(searchRequest.getCriteria().getJournalIds(), pageRequest);
        return convertToPageOfSimpleJournal(page);
    }

    @Override
    @Transactional
    public PageableSearchResponse<SimpleJournal> getAllSimpleJournalsByPageAndViewDeleted(PageableSearchRequest<JournalSearchCriteria> searchRequest, boolean viewDeleted) {
        Pageable pageable = getPageable(searchRequest);
        Page<JournalEntity> page = viewDeleted
            ? journalRepository.findAll(pageable)
            : journalRepository.findByDeletedFalse(pageable);
        return convertToPageOfSimpleJournal(page);
    }

    @Override
    @Transactional
    public PageableSearchResponse<SimpleJournal> getSimpleJournalsByPageAndViewDeleted(PageableSearchRequest<JournalSearchCriteria> searchRequest, boolean viewDeleted) {
        Pageable pageable = getPageable(searchRequest);
        Page<JournalEntity> page = viewDeleted
            ? journalRepository.findByBidIn(searchRequest.getCriteria().getJournalIds(), pageable)
            : journalRepository.findByBidInAndDeletedFalse(searchRequest.getCriteria().getJournalIds(), pageable);
        return convertToPageOfSimpleJournal(page);
    }

    /**
     * The request is left unsorted only when both sortKey and sortOrder are blank. Otherwise
     * Sort.Direction.fromString parses the order without regard to case, so sortOrder "desc" with
     * sortKey "endpointStartTime" gives a descending sort on that property. A blank or unknown
     * order string with a non-blank key makes fromString throw IllegalArgumentException.
     */
    private Pageable getPageable(PageableSearchRequest<JournalSearchCriteria> searchRequest) {
        if (!Strings.isNotBlank(searchRequest.getSortKey())
            && !Strings.isNotBlank(searchRequest.getSortOrder())) {
            return PageRequest.of(searchRequest.getPage(), searchRequest.getSize());
        }

        Sort sort = Sort.by(Sort.Direction.fromString(searchRequest.getSortOrder()),
            searchRequest.getSortKey());
        return PageRequest.of(searchRequest.getPage(), searchRequest.getSize(), sort);
    }

    /**
     * page and size echo the Spring page, whose numbers are zero-based. total is the count of all
     * matching rows, while entries holds only the current page.
     */
    private PageableSearchResponse<SimpleJournal> convertToPageOfSimpleJournal(Page<JournalEntity> page) {
        PageableSearchResponse<SimpleJournal> response = new PageableSearchResponse<>();
        response.setPage(page.getNumber());
        response.setSize(page.getSize());
        response.setTotal(page.getTotalElements());
        response.setEntries(page.stream()
            .map(this::convertToSimpleJournal)
            .toList());

        return response;
    }

    @Override
    @Transactional
    public Optional<SimpleJournal> getSimpleJournalById(UUID id) {
        // Returns an empty Optional when no row has this id.
        Optional<JournalEntity> journalOpt = journalRepository.findById(id);
        return journalOpt.map(this::convertToSimpleJournal);
    }

    @Override
    @Transactional
    public Optional<Journal> getById(UUID id) {
        Optional<JournalEntity> jpaJournalOpt = journalRepository.findById(id);
        return jpaJournalOpt.map(this::convertToJournal);
    }

    /**
     * Returns one status per input id, in input order and including repeats, with one findById per
     * id. An id with no row is reported as deleted = true, so a missing journal and a flagged one
     * look the same to callers.
     */
    @Override
    public List<JournalStatus> getJournalStatusByIds(List<UUID> ids) {
        return ids.stream()
                .map(id -> {
                    Optional<JournalEntity> journalOpt = journalRepository.findById(id);
                    return journalOpt
                            .map(journal -> JournalStatus.builder()
                                    .journalId(id)
                                    .deleted(journal.getDeleted())
                            )
                            .orElseGet(() -> JournalStatus.builder()
                                    .journalId(id)
                                    .deleted(true)
                            )
                            .build();
                }).toList();
    }


    @Override
    @Transactional
    @SneakyThrows
    public UUID startJournal(@NotNull String clientIp, @NotNull String endpointUri, @NotNull Datasource datasource) {
        JournalEntity journal = new JournalEntity();
        journal.setClientIp(clientIp);
        journal.setEndpointUrl(endpointUri);
        journal.setDatasource(new ObjectMapper().writeValueAsString(datasource.toBuilder().build()));
        journal.setEndpointStartTime(LocalDateTime.now());
        journal.setDeleted(false);
        journal.setReportId(datasource.getTemplateId());
        journal.setReportName(datasource.getTemplateName());
        journal.setReportFileDescription(new ObjectMapper().writeValueAsString(datasource.getFileDescription()));
        JournalEntity savedJournal = journalRepository.save(journal);
        telemetryService.addTelemetry(savedJournal.getEndpointStartTime().toLocalDate(),
                savedJournal.getEndpointStartTime().toLocalTime(),
                savedJournal.getBid()
        );
        return savedJournal.getBid();
    }

    @Override
    @Transactional
    public void finishJournal(@NotNull UUID id) throws JournalNotFoundException {
        JournalEntity journal = getJournalById(id);
        journal.setEndpointFinishTime(LocalDateTime.now());
        journalRepository.save(journal);
    }

    @Override
    @Transactional
    public void addOperation(@NotNull UUID id, @NotNull OperationType operationType) throws JournalNotFoundException {
        JournalEntity journal = getJournalById(id);
        OperationEntity operation = new OperationEntity();
        operation.setOperationType(operationType);
        operation.setStartTime(LocalDateTime.now());
        operation.setJournal(journal);
        journal.getOperations().add(operation);
        journalRepository.save(journal);
    }

    @Override
    @Transactional
    public void addReport(@NotNull UUID id, @NotNull Report report) throws JournalNotFoundException {
        JournalEntity journal = getJournalById(id);
        journal.setReportData(report.getData());
        journalRepository.save(journal);
    }

    @Override
    public void addReportAndFinishJournal(@NotNull UUID id, @NotNull Report report) throws JournalNotFoundException {
        JournalEntity journal = getJournalById(id);
        journal.setReportData(report.getData());
        journal.setEndpointFinishTime(LocalDateTime.now());
        journalRepository.save(journal);
    }

    @Override
    @Transactional
    public void addErrorMessage(@NotNull UUID id, @NotNull ErrorCode errorCode, Object... args) throws JournalNotFoundException {
        JournalEntity journal = getJournalById(id);

        exceptionService.createErrorMessages(errorCode, args).forEach(errorMessage -> {
            MessageEntity message = new MessageEntity();
            message.setLanguage(errorMessage.getLanguage());
            message.setValue(errorMessage.getValue());
            message.setJournal(journal);
            journal.getErrorMessages().add(message);
        });

        journalRepository.save(journal);
    }

    @Override
    @Transactional
    public void deleteByIds(List<UUID> ids, @NotNull DeletionType deletionType) {
        if (ids == null || ids.isEmpty()) {
            return;
        }

        switch (deletionType) {
            case FLAG -> {
                Iterable<JournalEntity> entities = journalRepository.findByBidIn(ids);
                entities.forEach(journal -> journal.setDeleted(true));
                journalRepository.saveAll(entities);
            }
            // Besides the flag, clears the stored report data; id, name and file description
            // remain, so later conversions still work.
            case FLAG_AND_BLOB -> {
                Iterable<JournalEntity> entities = journalRepository.findByBidIn(ids);
                entities.forEach(journal -> {
                    journal.setDeleted(true);
                    journal.setReportData(null);
                });
                journalRepository.saveAll(entities);
            }
            // Removes the journal rows and then asks TelemetryService to drop the matching
            // telemetry, both inside this method's transaction.
            case FULL_DELETE -> {
                journalRepository.deleteByBidIn(ids);
                telemetryService.deleteByJournalBidIn(ids);
            }
            // Any other DeletionType value leaves every row unchanged.
            default -> {
                // do nothing
            }
        }
    }

    /**
     * Shared lookup for the write methods, so each of them fails with JournalNotFoundException
     * before changing anything when the id is unknown.
     */
    private JournalEntity getJournalById(UUID id) throws JournalNotFoundException {
        return journalRepository.findById(id)
                .orElseThrow(() -> new JournalNotFoundException(id));
    }

    @SneakyThrows
    private Journal convertToJournal(JournalEntity journalEntity) {
        Datasource datasource = new ObjectMapper().readValue(journalEntity.getDatasource(), Datasource.class);
        return Journal.builder()
                .bid(journalEntity.getBid())
                .clientIp(journalEntity.getClientIp())
                .endpointUrl(journalEntity.getEndpointUrl())
                .endpointStartTime(journalEntity.getEndpointStartTime())
                .endpointFinishTime(journalEntity.getEndpointFinishTime())
                .deleted(journalEntity.getDeleted())
                .datasource(datasource)
                .errorMessages(convertToErrorMessages(journalEntity.getErrorMessages()))
                .operations(convertToOperations(journalEntity.getOperations()))
                .report(convertToReport(journalEntity))
                .build();
    }

    @SneakyThrows
    private SimpleJournal convertToSimpleJournal(JournalEntity journalEntity) {
        Datasource datasource = new ObjectMapper().readValue(journalEntity.getDatasource(), Datasource.class);
        return SimpleJournal.builder()
            .bid(journalEntity.getBid())
            .clientIp(journalEntity.getClientIp())
            .endpointUrl(journalEntity.getEndpointUrl())
            .endpointStartTime(journalEntity.getEndpointStartTime())
            .endpointFinishTime(journalEntity.getEndpointFinishTime())
            .deleted(journalEntity.getDeleted())
            .datasource(datasource)
            .errorMessages(convertToErrorMessages(journalEntity.getErrorMessages()))
            .operations(convertToOperations(journalEntity.getOperations()))
            .report(convertToSimpleReport(journalEntity))
            .build();
    }

    /**
     * Keeps the order of the entity list.
     */
    private List<Operation> convertToOperations(List<OperationEntity> operationEntities) {
        return operationEntities.stream()
                .map(this::convertToOperation)
                .toList();
    }

    private Operation convertToOperation(OperationEntity operationEntity) {
        return Operation.builder()
                .operationType(operationEntity.getOperationType())
                .operationInfo(operationEntity.getOperationInfo())
                .startTime(operationEntity.getStartTime())
                .build();
    }

    /**
     * Keeps the order of the entity list, one ErrorMessage per stored message.
     */
    private List<ErrorMessage> convertToErrorMessages(List<MessageEntity> messages) {
        return messages.stream()
                .map(this::convertToErrorMessage)
                .toList();
    }

    private ErrorMessage convertToErrorMessage(MessageEntity message) {
        return ErrorMessage.builder()
                .language(message.getLanguage())
                .value(message.getValue())
                .build();
    }

    @SneakyThrows
    private Report convertToReport(JournalEntity journal) {
        return Report.builder()
            .id(journal.getReportId())
            .name(journal.getReportName())
            .fileDescription(new ObjectMapper().readValue(journal.getReportFileDescription(), FileDescription.class))
            .data(journal.getReportData())
            .build();
    }

    @SneakyThrows
    private SimpleReport convertToSimpleReport(JournalEntity journal) {
        return SimpleReport.builder()
            .id(journal.getReportId())
            .name(journal.getReportName())
            .fileDescription(new ObjectMapper().readValue(journal.getReportFileDescription(), FileDescription.class))
            .build();
    }
}
