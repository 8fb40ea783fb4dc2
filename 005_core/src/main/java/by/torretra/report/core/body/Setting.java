package by.torretra.report.core.body;

import by.torretra.report.api.interfaces.Identifiable;
import by.torretra.report.core.body.jdbc.JDBC;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Конфигурации
 */
@Data
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class Setting implements Serializable, Identifiable {

    private static final long serialVersionUID = 6281404301281643279L;
    /**
     * Уникальный идентификатор
     */
    @EqualsAndHashCode.Include
    private UUID uniqueId = UUID.randomUUID();

    /**
     * <b>Новый параметр. Используйте его вместо @Deprecated {@link Setting#jdbc}</b>
     * Конфигурации БД
     */
    private List<JDBC> jdbcList = new ArrayList<>();

    /**
     * Ссылка
     */
    private String hyperlink;
    /**
     * Идентификатор отчета
     */
    private Integer repId;
    /**
     * Показывать нулевые значения
     */
    private boolean showZero;
    /**
     * <b>Устарело. Воспользуйтесь {@link Setting#jdbcList} для новых отчетов</b>
     * Конфигурация БД
     */
    @Deprecated
    private JDBC jdbc;

    @Deprecated
    public void mergeDeprecatedFields() {
        // The single legacy jdbc is moved to the end of jdbcList. jdbcList must be non-null here,
        // because only the loop below checks it.
        if (jdbc != null) {
            jdbc.mergeDeprecatedFields();
            jdbcList.add(jdbc);
            // Cleared so that a second call does not append the same entry again.
            jdbc = null;
        }

        if (jdbcList != null) {
            // This also covers the entry just moved, so its merge runs twice and must be
            // repeatable.
            jdbcList.forEach(JDBC::mergeDeprecatedFields);
        }
    }
}
