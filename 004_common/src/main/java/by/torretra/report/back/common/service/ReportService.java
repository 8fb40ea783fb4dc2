package by.torretra.report.back.common.service;

import by.torretra.report.core.processing.document.ReportContext;
import by.torretra.report.dto.datasource.Datasource;
import by.torretra.report.dto.report.Report;

import com.fasterxml.jackson.core.JsonProcessingException;

import org.jetbrains.annotations.NotNull;

/**
 * Сервис для работы с отчетами.
 * Используется приложением для сохранения логов и построения отчетов.
 */
public interface ReportService {

    /**
     * Метод для синхронного создания отчета.
     * @param context контекст приложения.
     * @param datasource источник данных с указанием шаблона.
     * @param requestURL URL запроса.
     * @return сгенерированный отчет.
     * @throws JsonProcessingException преобразование данных в Json-строку не удалось.
     */
    public Report createReport(final @NotNull ReportContext context, final @NotNull Datasource datasource,
                               final String requestURL) throws JsonProcessingException;

    /**
     * Метод для асинхронного создания отчета.
     * @param context контекст приложения.
     * @param datasource источник данных с указанием шаблона.
     * @param requestURL URL запроса.
     * @throws JsonProcessingException преобразование данных в Json-строку не удалось.
     */
    public void createReportAsync(final @NotNull ReportContext context, final @NotNull Datasource datasource,
                                  final String requestURL) throws JsonProcessingException;

}
