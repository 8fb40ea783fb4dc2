/*
 * Static helpers for reading zip contents; the private constructor stops instances from being
 * made. fromZip loads every file entry fully into memory.
 */
package by.torretra.report.core.utils.file;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import org.jetbrains.annotations.NotNull;

public class ZipUtils {

    /**
     * Reads every file of a zip stream in order; directory entries are skipped. The stream is
     * not closed.
     */
    public static List<Entry> fromZip(@NotNull InputStream is) throws IOException {
        List<Entry> entries = new ArrayList<>();
        // Left unclosed on purpose, since closing it would also close the caller's stream.
        ZipInputStream zis = new ZipInputStream(is);
        ZipEntry zipEntry;
        while ((zipEntry = zis.getNextEntry()) != null) {
            if (!zipEntry.isDirectory()) {
                // readAllBytes reads only up to the end of the current entry.
                entries.add(new Entry(zipEntry.getName(), zis.readAllBytes()));
            }
            // Finishes the current entry so that getNextEntry starts at the next one.
            zis.closeEntry();
        }
        return entries;
    }

    /**
     * A file of a zip: its name inside the zip and its bytes.
     */
    @Getter
    @RequiredArgsConstructor
    public static class Entry {
        /**
         * The name as stored in the zip, including any folder path.
         */
        private final String fileName;
        private final byte[] file;
    }

    private ZipUtils() {}
}
