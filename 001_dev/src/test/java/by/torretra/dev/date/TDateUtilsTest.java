/*
 * Checks the year bounds from TDateUtils through its day.month.year text, and that calcDaysPeriod
 * counts both end days even when one day in between is shorter.
 */
package by.torretra.dev.date;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.TimeZone;

import org.junit.jupiter.api.Test;

class TDateUtilsTest {

    @Test
    void yearBeginIsFirstOfJanuary() {
        assertEquals("01.01.2023", TDateUtils.format(TDateUtils.takeYearBegin(2023)));
    }

    @Test
    void yearEndIsLastOfDecemberOfThatYear() {
        assertEquals("31.12.2023", TDateUtils.format(TDateUtils.takeYearEnd(2023)));
    }

    @Test
    void daysPeriodCountsTheDaylightSavingDay() {
        TimeZone zone = TimeZone.getDefault();
        try {
            // The default zone is changed for this test only and restored in the finally block, so
            // later tests see the original zone.
            TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
            // Clocks go forward on 26.03.2023 there.
            assertEquals(3L, TDateUtils.calcDaysPeriod(TDateUtils.parseString("20230325"), TDateUtils.parseString("20230327")));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
