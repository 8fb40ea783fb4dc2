package by.torretra.report.api.interfaces;

import java.util.UUID;

/**
 * Идентифицируемая сущность
 */
public interface Identifiable {
    /**
     * Получение уникального идентификатора
     * @return     идентификатор
     */
    UUID getUniqueId();
}
