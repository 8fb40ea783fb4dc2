package by.torretra.report.back.common.service;

import by.torretra.report.dto.telemetry.Telemetry;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.List;
import java.util.SortedMap;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;

/**
 * Сервис для работы с телеметрией приложения.
 */
public interface TelemetryService {

    /**
     * Метод для добавления телеметрии.
     * @param date дата, когда произошел запрос.
     * @param time время, когда произошел запрос.
     * @param journalBid бизнес-идентификатор журнала запросов.
     */
    public void addTelemetry(@NotNull LocalDate date, @NotNull LocalTime time, @NotNull UUID journalBid);

    /**
     * Метод для получения телеметрии по дате.
     * @param date дата, в которую совершены запросы.
     * @return телеметрия по дате.
     */
    public SortedMap<LocalTime, Telemetry> getByDate(@NotNull LocalDate date);

    /**
     * Метод для получения телеметрии по дате и времени.
     * @param dateTime дата и время, в которое совершены запросы.
     * @return телеметрия по дате и времени.
     */
    public SortedMap<LocalDateTime, Telemetry> getByDateTime(@NotNull LocalDateTime dateTime);

    /**
     * Метод для получения телеметрии по периоду дат.
     * @param startDate начальная дата периода.
     * @param endDate конечная дата периода.
     * @return телеметрия по дате и времени.
     */
    public SortedMap<LocalDate, Telemetry> getByDatePeriod(@NotNull LocalDate startDate, @NotNull LocalDate endDate);

    /**
     * Метод для получения телеметрии по периоду дат на определенном периоде дня.
     * @param date дата.
     * @param startTime начальное время периода.
     * @param endTime конечное время периода.
     * @return телеметрия по дате и времени.
     */
    public SortedMap<LocalTime, Telemetry> getByDateAndTimePeriod(@NotNull LocalDate date,
                                                                  @NotNull LocalTime startTime, @NotNull LocalTime endTime);

    /**
     * Метод для удаления телеметрии по журналам запросов.
     * @param journalBids бизнес-идентификаторы журналов запросов, телеметрию которых нужно удалить.
     */
    public void deleteByJournalBidIn(List<UUID> journalBids);

}
