package by.torretra.report.back.common.service.impl;

import by.torretra.dev.jpql.JPQLBuilder;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;
import javax.persistence.TypedQuery;
import javax.transaction.Transactional;

import org.jetbrains.annotations.NotNull;
import org.springframework.stereotype.Service;

/**
 * Класс для получения и сохранения сущностей.
 */
@Service
public class DatabaseManager {

    /** Контекст EntityManager. */
    @PersistenceContext
    private EntityManager entityManager;

    /**
     * Метод для получения множественного результата.
     * @param builder построитель запроса к БД.
     * @param entityClass класс сущности.
     * @param <T> тип сущности.
     * @return список сущностей.
     */
    public <T> List<T> getResultList(@NotNull JPQLBuilder builder, @NotNull Class<T> entityClass) {
        // Every named parameter in the built JPQL has to be bound before the query runs.
        TypedQuery<T> query = entityManager.createQuery(builder.build(), entityClass);

        fillQuery(query, builder.getParams());

        // A failure during execution reaches the caller, so it is not mistaken for no rows.
        return query.getResultList();
    }

    /**
     * Метод для получения множественного результата по строке запроса.
     * @param nativeQuery запрос к БД.
     * @param params параметры для заполнения запроса.
     * @param resultClass класс результата.
     * @param <T> тип сущности.
     * @return список сущностей.
     */
    @Transactional
    public <T> List<T> getResultList(@NotNull String nativeQuery, @NotNull Map<String, Object> params,
                                     Class<T> resultClass){
        // The string goes through createQuery, so it is parsed as JPQL, not SQL, whatever the
        // parameter name says.
        TypedQuery<T> query = entityManager.createQuery(nativeQuery, resultClass);

        // As in the builder overload, exceptions here reach the caller.
        params.forEach(query::setParameter);

        return query.getResultList();
    }

    /**
     * Метод для получения единичного результата.
     * @param builder построитель запроса к БД.
     * @param entityClass класс сущности.
     * @param <T> тип сущности.
     * @return опциональный результат.
     */
    public <T> Optional<T> getSingleResult(@NotNull JPQLBuilder builder, @NotNull Class<T> entityClass) {
        TypedQuery<T> query = entityManager.createQuery(builder.build(), entityClass);

        fillQuery(query, builder.getParams());

        // Only no result ends up as empty; more than one result and other failures reach the caller.
        try {
            return Optional.of(query.getSingleResult());
        } catch (NoResultException ex) {
            return Optional.empty();
        }
    }

    /**
     * Метод для получения сущности по идентификатору.
     * @param id идентификатор сущности.
     * @param entityClass класс сущности.
     * @param <T> тип сущности.
     * @return опциональная сущность.
     */
    public <T> Optional<T> getById(Object id, @NotNull Class<T> entityClass) {
        // A null id returns early because find does not accept a null key.
        if (id == null) {
            return Optional.empty();
        }

        T result = entityManager.find(entityClass, id);
        return result != null ? Optional.of(result) : Optional.empty();
    }

    /**
     * Метод для переноса данных из Map - параметров запроса к БД в Query.
     * @param query запрос к БД.
     * @param params параметры запроса к БД.
     */
    private void fillQuery(Query query, Map<String, Object> params) {
        // Null params means there is nothing to bind.
        if (params != null) {
            for (Map.Entry<String, Object> pair : params.entrySet()) {
                query.setParameter(pair.getKey(), pair.getValue());
            }
        }
    }

    /**
     * Метод для сохранения сущностей.
     * @param entity2save сущность, которую нужно сохранить.
     * @param <T> тип сущности.
     * @return опциональная сохраненная сущность.
     */
    @Transactional
    public <T> Optional<T> save(T entity2save) {
        if (entity2save == null) {
            return Optional.empty();
        }

        // merge returns the managed instance and the argument stays unmanaged, so callers must use
        // the returned value.
        T result = entityManager.merge(entity2save);
        // Flushing runs the SQL now, so constraint errors surface here rather than at commit.
        entityManager.flush();
        return Optional.of(result);
    }

    /**
     * Метод для удаления сущности по идентификатору.
     * @param id идентификатор сущности.
     * @param entityClass класс сущности.
     * @param <T> тип сущности.
     * @return опциональная удаляемая сущность.
     */
    @Transactional
    public <T> Optional<T> delete(Object id, @NotNull Class<T> entityClass) {
        if (id == null) {
            return Optional.empty();
        }

        // Only a managed instance can be removed, hence the lookup first.
        T result = entityManager.find(entityClass, id);
        if (result == null) {
            return Optional.empty();
        }

        entityManager.remove(result);
        // Flushing issues the delete immediately, not at commit.
        entityManager.flush();

        // The returned entity has already been removed and is no longer persistent.
        return Optional.of(result);
    }

}
