/*
 * Keeps template descriptions in a concurrent map keyed by id. The map is filled once, at
 * construction, from every entity in the CRUD repository, each mapped to TemplateInfo. Later saves
 * and deletes change only this map, not the underlying entities.
 */
package by.torretra.report.designer.repository.impl;

import by.torretra.report.back.common.repository.CrudTemplateEntityRepository;
import by.torretra.report.core.mapstruct.TemplateEntityMapper;
import by.torretra.report.designer.repository.TemplateInfoRepository;
import by.torretra.report.dto.template.TemplateInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import org.jetbrains.annotations.NotNull;
import org.springframework.stereotype.Component;

@Component
public class InMemoryTemplateInfoRepository implements TemplateInfoRepository {

    private final Map<Integer, TemplateInfo> repository = new ConcurrentHashMap<>();

    public InMemoryTemplateInfoRepository(@NotNull final CrudTemplateEntityRepository crudRepository) {
        //Заполняем _быстрый_ кэш
        Map<Integer, TemplateInfo> templateInfos = StreamSupport.stream(crudRepository.findAll().spliterator(), false)
                .map(TemplateEntityMapper.INSTANCE::mapToTemplateInfo)
                .collect(Collectors.toMap(TemplateInfo::getId, t -> t));
        repository.putAll(templateInfos);
    }

    @Override
    public List<TemplateInfo> findAll() {
        return new ArrayList<>(repository.values());
    }

    @Override
    public void save(TemplateInfo template) {
        // A null template or a null id is ignored without error. An existing entry with the same
        // id is replaced.
        if (template == null || template.getId() == null) return;
        repository.remove(template.getId());
        repository.put(template.getId(), template);
    }

    @Override
    public Optional<TemplateInfo> delete(Integer id) {
        // A null id and an id that is not present both yield empty.
        if (id == null) return Optional.empty();
        TemplateInfo deleted = repository.remove(id);
        return Optional.ofNullable(deleted);
    }
}
