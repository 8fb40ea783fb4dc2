package by.torretra.report.back.common.service;

import java.util.Optional;

import org.hibernate.dialect.Dialect;

/**
 * Сервис для работы с источниками данных.
 */
public interface DataSourceService {

    /**
     * Метод для определения текущего диалекта.
     * @return опциональный диалект.
     */
    public Optional<Dialect> resolveDialect();

    /**
     * Метод для определения использует ли приложение диалект Oracle.
     * @return 'true' если диалект Oracle иначе - 'false'.
     */
    public boolean isOracleDialect();

    /**
     * Метод для определения использует ли приложение диалект PostgreSQL.
     * @return 'true' если диалект PostgreSQL иначе - 'false'.
     */
    public boolean isPostgreSQLDialect();

    /**
     * Метод для определения использует ли приложение диалект MySQL.
     * @return 'true' если диалект MySQL иначе - 'false'.
     */
    public boolean isMySQLDialect();

}
