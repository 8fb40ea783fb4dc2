/*
 * Checks that a KlUni entry whose code is a Long zero counts as empty, using minimal anonymous
 * implementations of the key and the entry.
 */
package by.torretra.dev.kluni;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import by.torretra.dev.kluni.interfaces.IKlUni;
import by.torretra.dev.kluni.interfaces.IKlUniPK;

import org.junit.jupiter.api.Test;

class KlUniUtilsTest {

    @Test
    void longZeroCodeIsEmpty() {
        IKlUniPK<Integer, Long> pk = new IKlUniPK<>() {
            public Integer getType() { return 1; }
            // The code is a Long 0L, not an Integer, so the zero check has to work for Long codes
            // as well.
            public Long getCode() { return 0L; }
        };
        IKlUni<Integer, Long> kl = new IKlUni<>() {
            public IKlUniPK<Integer, Long> getKlUniPK() { return pk; }
            // The entry has a name, so it is the zero code alone that makes it empty here.
            public String getLex1() { return "none"; }
            public String getLex2() { return null; }
            public String getLex3() { return null; }
        };

        assertTrue(KlUniUtils.isEmpty(kl));
        // isNotEmpty must give the opposite answer.
        assertFalse(KlUniUtils.isNotEmpty(kl));
    }
}
