package by.torretra.report.back.common.repository.impl;

import by.torretra.report.back.common.repository.InMemoryJournalRepository;
import by.torretra.report.dto.journal.Journal;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.stereotype.Repository;

/**
 * Потокобезопасный репозиторий журналов. Хранит журналы под соответствующими идентификаторыми в мапе.
 * Thread safe
 */
@Repository
public class InMemoryJournalRepositoryImpl implements InMemoryJournalRepository {

  /**
   * The map is static, so every instance of this class shares the same journals.
   */
  protected static final Map<UUID, Journal> journals = new ConcurrentHashMap<>();

  @Override
  public List<Journal> getAll() {
    // Returns a new list, so changing it does not change the stored journals.
    return new ArrayList<>(journals.values());
  }

  /**
   * @param id not null
   * @return не возвращает null
   */
  @Override
  public Optional<Journal> getById(UUID id) {
    if (id == null) {
      throw new IllegalArgumentException("id is null");
    }
    return Optional.ofNullable(journals.get(id));
  }

  /**
   * @param journal not null
   * @return возвращает идентификатор сохранённого журнала. Если журнал не имеет идентификатора,
   * значит он новый и записываем его под сгенерированым id, иначе добавляем в мапу под существующим ключом
   */
  @Override
  public UUID save(Journal journal) {
    if (journal == null) {
      throw new IllegalArgumentException("journal is null");
    }

    // The journal that was passed in is not changed. A new one is built, and a bid is generated
    // only when it is missing.
    Journal.JournalBuilder<?, ?> builder = journal.toBuilder();
    if (journal.getBid() == null) {
      builder.bid(UUID.randomUUID());
    }
    Journal toSave = builder.build();
    // A journal whose bid is already present replaces the stored one.
    journals.put(toSave.getBid(), toSave);

    return toSave.getBid();
  }
}
