/*
 * Maps an upload's MIME string to one of six accepted constants, two Office Open XML formats and
 * four zip spellings, and rejects anything else with a ReportException.
 */
package by.torretra.report.designer.api.utils;

import by.torretra.report.exception.ReportException;

import java.util.Arrays;

/**
 * Список допустимых MIME-типов загружаемых файлов.
 */
public enum MultipartFileContentType {

    DOCX("application/vnd.openxmlformats-officedocument.wordprocessingml.document"),
    XLSX("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"),
    X_ZIP_COMPRESSED("application/x-zip-compressed"),
    ZIP_COMPRESSED("application/zip-compressed"),
    X_COMPRESSED("application/x-compressed"),
    ZIP("application/zip");

    private final String value;

    MultipartFileContentType(final String value) {
        this.value = value;
    }

    /**
     * Compares with an exact, case-sensitive match against each constant's value, in declaration
     * order. Null gets its own message. "application/ZIP", or a value with a parameter such as a
     * charset suffix, fails as unsupported.
     */
    public static MultipartFileContentType resolve(final String value) throws ReportException {
        if (value == null) {
            throw new ReportException("content type is null");
        }
        return Arrays.stream(values())
                .filter(contentType -> contentType.value.equals(value))
                .findFirst()
                .orElseThrow(() -> new ReportException("content type " + value + " is not supported"));
    }

    public String getValue() {
        return value;
    }
}
