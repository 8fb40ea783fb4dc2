package by.torretra.report.api.mapstruct.utils;

import by.torretra.report.api.GeneralReportParams;
import by.torretra.report.dto.file.FileType;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Утилита формирования {@link FileType} по Map.
 */
public class FileTypeResolver {

    private static final Logger log = LoggerFactory.getLogger(FileTypeResolver.class);

    /**
     * Получение типа отчета из map.
     * @param params      параметры, содержащий тип отчета
     * @return            настроенный тип отчета или по DOCX
     */
    @NotNull
    public static FileType resolve(final Map<String, String> params) {
        return resolve(params, FileType.DOCX);
    }

    /**
     * Получение типа отчета из map.
     * @param params         параметры, содержащий тип отчета
     * @param defaultType    тип по умолчанию
     * @return               настроенный тип отчета или тип по умолчанию
     */
    @NotNull
    public static FileType resolve(
            final Map<String, String> params,
            @NotNull final FileType defaultType) {
        if (params == null) {
            return defaultType;
        }
        // The key is the enum constant name, i.e. "OUT_FORMAT"; a missing key falls through to the
        // default type.
        return valueOf(params.get(GeneralReportParams.OUT_FORMAT.name()), defaultType);
    }

    /**
     * Получение типа отчета из строкового представления.
     * @param fileType     тип отчета строкой
     * @return             настроенный тип отчета или по DOCX
     */
    @NotNull
    public static FileType valueOf(final String fileType) {
        return valueOf(fileType, FileType.DOCX);
    }

    /**
     * Получение типа отчета из строкового представления.
     * @param fileType           тип отчета строкой
     * @param defaultFileType    тип отчета по умолчанию
     * @return                   настроенный тип отчета или тип по умолчанию
     */
    @NotNull
    public static FileType valueOf(final String fileType,
                                   @NotNull final FileType defaultFileType) {
        // Never throws: blank or unknown values give the default.
        if (StringUtils.isBlank(fileType)) {
            return defaultFileType;
        }
        try {
            // Upper-casing makes the match case-insensitive, so "docx" resolves to DOCX.
            return FileType.valueOf(fileType.toUpperCase());
        } catch (IllegalArgumentException ex) {
            // An unsupported value is only logged; the caller silently gets the default.
            log.error("Формат " + fileType + " не поддерживается.");
            return defaultFileType;
        }
    }

    private FileTypeResolver() {
    }

}
