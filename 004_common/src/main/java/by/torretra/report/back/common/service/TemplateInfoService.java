package by.torretra.report.back.common.service;

import by.torretra.report.dto.template.TemplateInfo;

import java.util.List;
import java.util.Optional;

import org.jetbrains.annotations.NotNull;

/**
 * Сервис для работы с метаданными шаблона приложения.
 */
public interface TemplateInfoService {

    /**
     * Метод для получения метаданных всех шаблонов.
     * @return список метаданных шаблонов.
     */
    public List<TemplateInfo> getAll();

    /**
     * Метод для получения метаданных шаблона по идентификатору.
     * @param id идентификатор шаблона.
     * @return опциональные метаданные.
     */
    public Optional<TemplateInfo> getById(@NotNull Integer id);

    /**
     * Метод для получения названия шаблона.
     * @param id идентификатор шаблона.
     * @return название шаблона.
     */
    public String getTemplateName(@NotNull Integer id);

    /**
     * Метод для сохранения метаданных шаблона.
     * @param templateInfo метаданные шаблона.
     */
    public void save(TemplateInfo templateInfo);

}
