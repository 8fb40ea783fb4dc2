package by.torretra.report.back.common.repository.impl;

import by.torretra.report.back.common.repository.InMemoryTelemetryRepository;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.NavigableMap;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentSkipListMap;

import org.apache.commons.collections4.map.UnmodifiableSortedMap;
import org.jetbrains.annotations.NotNull;
import org.springframework.stereotype.Repository;

/**
 * Потокобезопасный репозиторий сбора телеметрии. Хранит телеметрию в виде
 * SortedMap < LocalDate, SortedMap < LocalTime, List < UUID > > > и позволяет осуществлять поиск
 * по временным диапазонам.
 */
@Repository
public class InMemoryTelemetryRepositoryImpl implements InMemoryTelemetryRepository {

  /**
   * The map is static, so all instances share one store. Days are kept sorted, and so are the
   * times inside each day, which the range lookups rely on.
   */
  private static final NavigableMap<LocalDate, NavigableMap<LocalTime, List<UUID>>> repository =
      new ConcurrentSkipListMap<>(LocalDate::compareTo);


  /**
   * Добавление телеметрии. Updates must be synchronized
   *
   * @param date      - дата
   * @param time      - время
   * @param journalId - идентификатор журнала
   */
  @Override
  public synchronized void addTelemetry(@NotNull LocalDate date,
      @NotNull LocalTime time,
      @NotNull UUID journalId) {

    // Getting and then putting a new day map is not atomic on its own. It relies on this method
    // being synchronized.
    NavigableMap<LocalTime, List<UUID>> dateTelemetry = repository.get(date);
    if (dateTelemetry == null) {
      synchronized (repository) {
        dateTelemetry = new ConcurrentSkipListMap<>(LocalTime::compareTo);
        repository.put(date, dateTelemetry);
      }
    }

    synchronized (repository) {
      // Times are cut to the minute, so journals started within the same minute share one list.
      // For example, 10:15:42.5 is stored under 10:15.
      List<UUID> timeTelemetry = dateTelemetry.computeIfAbsent(
          normalizeTime(time),
          k -> new ArrayList<>());
      timeTelemetry.add(journalId);
    }
  }

  /**
   * Получение телеметрии за день
   *
   * @param date - дата
   * @return SortedMap < LocalTime, List < UUID > > - телеметрия за день. Может быть пустой
   */
  @Override
  public synchronized SortedMap<LocalTime, List<UUID>> getByDate(@NotNull LocalDate date) {

    // The map and each id list are copied, so later additions do not reach the caller.
    SortedMap<LocalTime, List<UUID>> dateTelemetry = repository.get(date);
    if (dateTelemetry == null) {
      // Изменение возвращаемой коллекции не имеет смысла
      return UnmodifiableSortedMap.unmodifiableSortedMap(new TreeMap<>());
    }

    // потокобезопасное копирование
    return copyOf(dateTelemetry);
  }

  /**
   * Copies the map and each id list, so later additions do not reach the caller.
   */
  private static SortedMap<LocalTime, List<UUID>> copyOf(SortedMap<LocalTime, List<UUID>> timeTelemetry) {
    SortedMap<LocalTime, List<UUID>> telemetry = new TreeMap<>();
    timeTelemetry.forEach((time, journalIds) -> telemetry.put(time, List.copyOf(journalIds)));
    return UnmodifiableSortedMap.unmodifiableSortedMap(telemetry);
  }

  /**
   * Получение телеметрии за период. Граница двусторонняя
   *
   * @param startDate - начальная дата периода
   * @param endDate   - конечная дата периода
   * @return SortedMap < LocalDate, List < UUID > > - телеметрия по датам из периода. Может быть пустой
   */
  @Override
  public synchronized SortedMap<LocalDate, List<UUID>> getByDatePeriod(
      @NotNull LocalDate startDate,
      @NotNull LocalDate endDate) {

    SortedMap<LocalDate, NavigableMap<LocalTime, List<UUID>>> dateTelemetry;
    try {
      // subMap throws IllegalArgumentException when the start date is after the end date. In that
      // case the result is an empty map.
      dateTelemetry = repository.subMap(startDate, true, endDate, true);
    } catch (IllegalArgumentException e) {
      // Изменение возвращаемой коллекции не имеет смысла
      return UnmodifiableSortedMap.unmodifiableSortedMap(new TreeMap<>());
    }

    SortedMap<LocalDate, List<UUID>> telemetry = new TreeMap<>();
    dateTelemetry.forEach((key, value) -> {
      // Joins all minute lists of a day into one list, in time order. For example, 10:00 [a] and
      // 10:05 [b, c] give [a, b, c].
      List<UUID> telemetries =
          value.values().stream().collect(ArrayList::new, List::addAll, List::addAll);
      telemetry.put(key, telemetries);
    });

    return UnmodifiableSortedMap.unmodifiableSortedMap(telemetry);
  }

  /**
   * Получение телеметрии за дату по времени. Граница двусторонняя
   *
   * @param date      - дата
   * @param startTime - интересующее начало поиска
   * @param endTime   - окончание поиска
   * @return SortedMap < LocalTime, List < UUID > > - телеметрия за день. Может быть пустой
   */
  @Override
  public synchronized SortedMap<LocalTime, List<UUID>> getByDateAndTimePeriod(
      @NotNull LocalDate date,
      @NotNull LocalTime startTime,
      @NotNull LocalTime endTime) {

    NavigableMap<LocalTime, List<UUID>> dateTelemetry = repository.get(date);
    if (dateTelemetry == null) {
      return UnmodifiableSortedMap.unmodifiableSortedMap(new TreeMap<>());
    }

    SortedMap<LocalTime, List<UUID>> timeTelemetry;
    try {
      // When the start time is after the end time, the result is an empty map instead of an
      // exception.
      timeTelemetry = dateTelemetry.subMap(startTime, true, endTime, true);
    } catch (IllegalArgumentException e) {
      return UnmodifiableSortedMap.unmodifiableSortedMap(new TreeMap<>());
    }

    return copyOf(timeTelemetry);
  }

  /**
   * Получение телеметрии за дату и время
   *
   * @param dateTime - дата и время
   * @return List < UUID > - телеметрия за указанное время. Может быть пустой
   */
  @Override
  public synchronized List<UUID> getByDateTime(@NotNull LocalDateTime dateTime) {

    // The lookup uses the date and the time cut to the minute, the same keys that addTelemetry
    // stores under, so seconds in the argument are ignored.
    SortedMap<LocalTime, List<UUID>> timeTelemetry = repository.get(toLocalDate(dateTime));
    if (timeTelemetry == null) {
      // Журналов с такой датой нет
      return Collections.emptyList();
    }

    List<UUID> telemetry = timeTelemetry.get(toLocalTime(dateTime));
    if (telemetry == null) {
      // Журналов с таким временем нет
      return Collections.emptyList();
    }

    return List.copyOf(telemetry);
  }

  /**
   * Отбрасывает секунды и наносекунды, оставляя только часы и минуты
   *
   * @param time - время для нормализации
   * @return время с точностью до минуты
   */
  private LocalTime normalizeTime(@NotNull LocalTime time) {
    // Example: 23:59:59.999 becomes 23:59.
    return LocalTime.of(time.getHour(), time.getMinute());
  }

  /**
   * Убирает время, оставляя только дату
   *
   * @param dateTime - дата и время
   * @return дата
   */
  private LocalDate toLocalDate(@NotNull LocalDateTime dateTime) {
    return dateTime.toLocalDate();
  }

  /**
   * Убирает дату, оставляя только время
   *
   * @param dateTime - дата и время
   * @return время
   */
  private LocalTime toLocalTime(@NotNull LocalDateTime dateTime) {
    return normalizeTime(dateTime.toLocalTime());
  }

}
