/*
 * Checks getRealCarPos, which maps a caret position counted by the client onto the stored text,
 * where a CRLF break takes two characters.
 */
package by.torretra.report.core.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class CoreUtilsTest {

    @Test
    void caretAfterTheFinalLineBreakCountsThatBreak() {
        // the client counts "ab\n" as 3 characters; the text holds "ab\r\n"
        assertEquals(4, CoreUtils.getRealCarPos("ab\r\n", 3));
    }
}
