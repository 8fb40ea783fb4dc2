/*
 * Checks that UniversalTranslator writes zero into a primitive short property when the source's
 * Short property is null, rather than failing or leaving the target's earlier value.
 */
package by.torretra.dev.translator;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class UniversalTranslatorTest {

    @Test
    void nullGoesIntoPrimitiveShortAsZero() {
        Target target = new UniversalTranslator().translate(new Source(), new Target());

        assertEquals(0, target.getSize());
    }

    public static class Source {
        private Short size;

        public Short getSize() {
            return size;
        }

        public void setSize(Short size) {
            this.size = size;
        }
    }

    public static class Target {
        /**
         * Starts at 7, so a skipped copy would read back as 7 instead of 0.
         */
        private short size = 7;

        public short getSize() {
            return size;
        }

        public void setSize(short size) {
            this.size = size;
        }
    }
}
