package by.torretra.report.api;

/**
 * Параметры для отчетов.
 */
public enum GeneralReportParams {
    /**
     * Наименование отчета
     */
    REP_HEADER,
    /**
     * Дополнительная аннотация отчета
     */
    REP_SUB_HEADER,
    /**
     * Тип файла, в который формируется отчет.
     * @see  FileType
     */
    OUT_FORMAT
}
