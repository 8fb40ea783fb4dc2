/*
 * Reads a classpath resource completely into memory, either as raw bytes or as those bytes in
 * standard Base64 text; an IOException while reading is logged and turns into an empty byte array.
 */
package by.torretra.report.core.utils.file;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Base64;

import lombok.extern.slf4j.Slf4j;
import org.jetbrains.annotations.NotNull;

@Slf4j
public class FileUtils {

    public static byte[] readResourceFileAsBytes(@NotNull String filePath) { 
        // The leading slash makes filePath resolve from the classpath root, not from this class's
        // package.
        try (InputStream is = FileUtils.class.getResourceAsStream("/" + filePath)) {
            try (ByteArrayOutputStream os = new ByteArrayOutputStream()) {

                is.transferTo(os);

                return os.toByteArray();
            }           
        } catch (IOException ex) {
            log.error(ex.getMessage(), ex);
            return new byte[0];
        }
    }

    public static String readResourceFileAsBase64String(@NotNull String filePath) {
        byte[] file = readResourceFileAsBytes(filePath);
        return Base64.getEncoder().encodeToString(file);
    }

    private FileUtils() {}
}
