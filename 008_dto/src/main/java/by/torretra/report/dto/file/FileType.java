/*
 * Lists the supported output formats, each with a content-type label, MIME type and extension, and
 * maps a label back to its format. The four zip entries share ".zip" and differ only in MIME type.
 */
package by.torretra.report.dto.file;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

public enum FileType {
    /**
     * Labels are unique, so at most one constant matches in resolveByContentType.
     */
    DOCX("DOCX",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            ".docx"),
    XLSX("XLSX",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            ".xlsx"),
    ZIP("ZIP",
            "application/zip",
            ".zip"),
    X_ZIP_COMPRESSED("X_ZIP_COMPRESSED",
            "application/x-zip-compressed",
            ".zip"),
    ZIP_COMPRESSED("ZIP_COMPRESSED",
            "application/zip-compressed",
            ".zip"),
    X_COMPRESSED("X_COMPRESSED",
            "application/x-compressed",
            ".zip");

    private final String contentType;
    private final String mimeType;
    private final String extension;

    FileType(String contentType, String mimeType, String extension) {
        this.contentType = contentType;
        this.mimeType = mimeType;
        this.extension = extension;
    }

    /**
     * Compares case-insensitively against the label, not the MIME type, and falls back to DOCX. So
     * "xlsx" gives XLSX, while "application/zip" or null gives DOCX.
     */
    public static FileType resolveByContentType(@NotNull String contentType) {
        return Arrays.stream(FileType.values())
                .filter(fileType -> fileType.contentType.equalsIgnoreCase(contentType))
                .findFirst().orElse(FileType.DOCX);
    }

    public String getContentType() {
        return contentType;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getExtension() {
        return extension;
    }

}
