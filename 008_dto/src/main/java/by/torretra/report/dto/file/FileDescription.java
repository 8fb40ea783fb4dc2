/*
 * Describes an output file by its content-type label, MIME type and extension, copied from a
 * FileType. The constants give a ready description for each of the six FileType values.
 */
package by.torretra.report.dto.file;

import lombok.AccessLevel;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.FieldDefaults;

import org.jetbrains.annotations.NotNull;

@Data
@FieldDefaults(level = AccessLevel.PRIVATE)
@NoArgsConstructor
public class FileDescription {

    public final static FileDescription DOCX = new FileDescription(FileType.DOCX);
    public final static FileDescription XLSX = new FileDescription(FileType.XLSX);
    public final static FileDescription ZIP = new FileDescription(FileType.ZIP);
    public final static FileDescription X_ZIP_COMPRESSED = new FileDescription(FileType.X_ZIP_COMPRESSED);
    public final static FileDescription ZIP_COMPRESSED = new FileDescription(FileType.ZIP_COMPRESSED);
    public final static FileDescription X_COMPRESSED = new FileDescription(FileType.X_COMPRESSED);

    /**
     * Plain strings rather than a FileType, so a no-arg instance has all three null until they are
     * set.
     */
    String contentType;
    String mimeType;
    String extension;

    /**
     * A null fileType fails with NullPointerException on the first getter call.
     */
    public FileDescription(@NotNull FileType fileType) {
        this.contentType = fileType.getContentType();
        this.mimeType = fileType.getMimeType();
        this.extension = fileType.getExtension();
    }

}
