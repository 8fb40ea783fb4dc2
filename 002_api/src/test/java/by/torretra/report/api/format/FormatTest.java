/*
 * Checks that text produced by FormatBuilder is found again by FormatDetector when embedded in
 * plain text. The detector returns the parts in order, plain ones without attributes, and a
 * builder with no text produces nothing.
 */
package by.torretra.report.api.format;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class FormatTest {

    @Test
    void formatWrittenByBuilderIsReadBackByDetector() {
        String formatted = new FormatBuilder().text("Итого").fontFamily("Arial").fontSize(12)
                .bold(true).color("FF0000").build();

        // The formatted part sits between plain text on both sides.
        List<Format> formats = new FormatDetector("Сумма: " + formatted + " руб.").obtainFormattedTexts();

        // Plain text before, formatted text, plain text after.
        assertEquals(3, formats.size());
        assertEquals("Сумма: ", formats.get(0).getText());
        // Plain parts carry null attributes, not false.
        assertNull(formats.get(0).getBold());
        Format format = formats.get(1);
        assertEquals("Итого", format.getText());
        assertEquals("Arial", format.getFontFamily());
        assertEquals(12, format.getFontSize());
        assertTrue(format.getBold());
        assertEquals("FF0000", format.getColor());
        assertEquals(" руб.", formats.get(2).getText());
    }

    @Test
    void blankTextBuildsNothing() {
        // Bold is set but there is no text, so the builder returns an empty string rather than an
        // empty element.
        assertEquals("", new FormatBuilder().bold(true).build());
    }
}
