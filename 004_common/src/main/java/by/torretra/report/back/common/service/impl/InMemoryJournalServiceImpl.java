/*
 * Keeps request journals in an in-memory repository and implements the journal service on top of
 * it. A request starts with startJournal, which records telemetry and stores a new journal. The
 * id-based mutators that follow each load the journal, change it and save it back, and fail with
 * JournalNotFoundException for an unknown id. Deletion only sets the deleted flag, and the read
 * methods either include flagged journals or filter them out.
 */
package by.torretra.report.back.common.service.impl;

import by.torretra.report.api.mapstruct.JournalMapper;
import by.torretra.report.back.common.config.DeletionType;
import by.torretra.report.back.common.repository.InMemoryJournalRepository;
import by.torretra.report.back.common.service.JournalService;
import by.torretra.report.back.common.service.TelemetryService;
import by.torretra.report.back.common.service.exception.ExceptionService;
import by.torretra.report.dto.datasource.Datasource;
import by.torretra.report.dto.journal.Journal;
import by.torretra.report.dto.journal.JournalStatus;
import by.torretra.report.dto.journal.Operation;
import by.torretra.report.dto.journal.OperationType;
import by.torretra.report.dto.journal.SimpleJournal;
import by.torretra.report.dto.report.Report;
import by.torretra.report.dto.search.JournalSearchCriteria;
import by.torretra.report.dto.search.PageableSearchRequest;
import by.torretra.report.dto.search.PageableSearchResponse;
import by.torretra.report.exception.JournalNotFoundException;
import by.torretra.report.exception.config.ErrorCode;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Service;

/**
 * The bean is created only when the property repository.jpa.journal is set to false; with any
 * other value, or with no value, this implementation is not created.
 */
@Service
@ConditionalOnProperty(value = "repository.jpa.journal", havingValue = "false")
public class InMemoryJournalServiceImpl implements JournalService {
  protected final InMemoryJournalRepository journalRepository;
  private final TelemetryService telemetryService;
  private final ExceptionService exceptionService;

  public InMemoryJournalServiceImpl(InMemoryJournalRepository journalRepository, TelemetryService telemetryService, ExceptionService exceptionService) {
    this.journalRepository = journalRepository;
    this.telemetryService = telemetryService;
    this.exceptionService = exceptionService;
  }

  @Override
  public List<SimpleJournal> getAll() {
    List<Journal> journals = journalRepository.getAll();
    return journals.stream().map(JournalMapper.INSTANCE::mapToSimpleJournal).toList();
  }

  @Override
  public List<SimpleJournal> getAllByHasDeleted(boolean hasDeleted) {
    // With hasDeleted true every journal is returned, flagged or not; with false only journals
    // whose deleted flag is not set are returned.
    if (hasDeleted) {
      return journalRepository.getAll().stream()
        .map(JournalMapper.INSTANCE::mapToSimpleJournal)
        .toList();
    } else {
      return journalRepository.getAll().stream()
        .filter(journal -> !journal.getDeleted())
        .map(JournalMapper.INSTANCE::mapToSimpleJournal)
        .toList();
    }
  }

  @Override
  public List<SimpleJournal> getSimpleJournalsByIdsAndHasDeleted(List<UUID> journalIds, boolean hasDeleted) {
    // Ids with no stored journal are dropped silently, so the result may be shorter than the id
    // list; the deleted filter is applied afterwards.
    List<Journal> journals = journalIds.stream()
      .map(journalRepository::getById)
      .map(x -> x.orElse(null))
      .filter(Objects::nonNull).toList();

    if (hasDeleted) {
      return journals.stream().map(JournalMapper.INSTANCE::mapToSimpleJournal).toList();
    } else {
      return journals.stream()
        .filter(x -> !x.getDeleted())
        .map(JournalMapper.INSTANCE::mapToSimpleJournal)
        .toList();
    }
  }

  @Override
  public PageableSearchResponse<SimpleJournal> getSimpleJournalsByPageableSearchRequest(PageableSearchRequest<JournalSearchCriteria> searchRequest) {
    throw new UnsupportedOperationException("Not supported yet");
  }

  @Override
  public PageableSearchResponse<SimpleJournal> getAllSimpleJournalsByPageAndViewDeleted(PageableSearchRequest<JournalSearchCriteria> pageable, boolean hasDeleted) {
    throw new UnsupportedOperationException("Not supported yet");
  }

  @Override
  public PageableSearchResponse<SimpleJournal> getSimpleJournalsByPageAndViewDeleted(PageableSearchRequest<JournalSearchCriteria> pageable, boolean hasDeleted) {
    throw new UnsupportedOperationException("Not supported yet");
  }

  @Override
  public Optional<SimpleJournal> getSimpleJournalById(UUID id) {
    // A null id yields an empty result without touching the repository.
    if (id == null) {
      return Optional.empty();
    }

    return journalRepository.getById(id).map(JournalMapper.INSTANCE::mapToSimpleJournal);
  }

  @Override
  public Optional<Journal> getById(UUID id) {
    if (id == null) {
      return Optional.empty();
    }

    return journalRepository.getById(id);
  }

  @Override
  public List<JournalStatus> getJournalStatusByIds(List<UUID> ids) {
    // Every requested id gets a status, in input order. An id with no stored journal is reported
    // with deleted set to true, the same as a flagged journal.
    return ids.stream()
      .map(id -> {
        Optional<Journal> journalOpt = journalRepository.getById(id);

        return journalOpt.map(journal -> JournalStatus.builder()
            .journalId(id)
            .deleted(journal.getDeleted())
            .build())
          .orElseGet(() -> JournalStatus.builder()
            .journalId(id)
            .deleted(true)
            .build());
      })
      .toList();
  }

  @Override
  public UUID startJournal(@NotNull String clientIp, @NotNull String requestUri, @NotNull final Datasource datasource) {
    // The initial report holds only the template id, template name and file description from the
    // datasource; addReport or addReportAndFinishJournal later replaces it.
    final Report report = Report.builder()
      .id(datasource.getTemplateId())
      .name(datasource.getTemplateName())
      .fileDescription(datasource.getFileDescription())
      .build();

    // The journal keeps a new Datasource built from the given one's fields through its builder. It
    // starts with the current time and the deleted flag set to false.
    final Journal journal = Journal.builder()
      .clientIp(clientIp)
      .endpointUrl(requestUri)
      .datasource(datasource.toBuilder().build())
      .endpointStartTime(LocalDateTime.now())
      .report(report)
      .deleted(false)
      .build();

    // Telemetry is keyed by the date and time parts of the start time and by the journal's bid,
    // and it is recorded before the journal is saved.
    telemetryService.addTelemetry(journal.getEndpointStartTime().toLocalDate(), journal.getEndpointStartTime().toLocalTime(), journal.getBid());

    // The returned id is whatever the repository's save returns, and the caller passes it to the
    // later mutators.
    return journalRepository.save(journal);
  }

  @Override
  public void finishJournal(@NotNull UUID id) throws JournalNotFoundException {
    final Journal journal = getJournalById(id);

    // Only the finish time is set; the report and all other fields stay as they are.
    journal.setEndpointFinishTime(LocalDateTime.now());
    journalRepository.save(journal);
  }

  @Override
  public void addOperation(@NotNull UUID id, @NotNull OperationType operationType) throws JournalNotFoundException {
    final Journal journal = getJournalById(id);

    Operation operation = Operation.builder().operationType(operationType).build();
    // The operation is appended to the journal's existing list, so the journal must hold a
    // non-null operations list.
    journal.getOperations().add(operation);

    journalRepository.save(journal);
  }

  @Override
  public void addReport(@NotNull UUID journalId, @NotNull Report report) throws JournalNotFoundException {
    final Journal journal = getJournalById(journalId);

    journal.setReport(report);
    journalRepository.save(journal);
  }

  @Override
  public void addReportAndFinishJournal(@NotNull UUID id, @NotNull Report report) throws JournalNotFoundException {
    final Journal journal = getJournalById(id);

    journal.setReport(report);
    // The report and the finish time are set together, so a single repository save covers both.
    journal.setEndpointFinishTime(LocalDateTime.now());
    journalRepository.save(journal);
  }

  @Override
  public void addErrorMessage(@NotNull UUID id, @NotNull ErrorCode errorCode, Object... args) throws JournalNotFoundException {
    final Journal journal = getJournalById(id);

    // One message per configured language is appended to the journal's existing messages; earlier
    // messages are never replaced.
    exceptionService.createErrorMessages(errorCode, args).forEach(message -> journal.getErrorMessages().add(message));
    journalRepository.save(journal);
  }

  @Override
  public void deleteByIds(List<UUID> ids, @NotNull DeletionType deletionType) {
    // Ids with no stored journal are skipped without error. A found journal only gets its deleted
    // flag set and is saved, so it stays in the repository.
    ids.forEach(id -> {
      Optional<Journal> journalOpt = journalRepository.getById(id);

      if (journalOpt.isPresent()) {
        Journal journal = journalOpt.get();
        journal.setDeleted(true);
        journalRepository.save(journal);
      }
    });
  }

  /**
   * Every mutator uses this lookup, so an unknown id fails with JournalNotFoundException carrying
   * that id before anything is changed.
   */
  protected Journal getJournalById(UUID id) throws JournalNotFoundException {
    return journalRepository.getById(id).orElseThrow(() -> new JournalNotFoundException(id));
  }
}
