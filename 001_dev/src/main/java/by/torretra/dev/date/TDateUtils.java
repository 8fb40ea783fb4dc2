/*
 * Static helpers for java.util.Date: formatting and parsing by pattern, comparing by calendar day,
 * shifting by days, and clearing the time of day. The range helpers build on each other:
 * findCrossTimeType sorts two ranges into a CrossTimeType, isCross and findCrossCount read that
 * result, and findCrossCount counts the shared days with calcDaysPeriod, which uses clearTime.
 * Calendar-based steps use the default time zone.
 */
package by.torretra.dev.date;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TDateUtils {

    private static final Logger LOGGER = LogManager.getLogger(TDateUtils.class);

    /**
     * A new SimpleDateFormat is built per call, so nothing is shared between threads; a null date
     * gives "".
     */
    public static String format(Date date, String format) {
        DateFormat df = new SimpleDateFormat(format);

        if (date != null) {
            return df.format(date);
        }
        return "";
    }

    public static String format(Date date) {
        return format(date, DateConst.SHOW_FORMAT);
    }


    /**
     * Parse failures are logged and give null, as does a null string.
     */
    public static Date parseString(String sDate, String format) {

        Date dDate = null;
        if (sDate != null) {
            try {
                SimpleDateFormat formatter = new SimpleDateFormat(format);
                dDate = formatter.parse(sDate);
            } catch (ParseException ex) {
                LOGGER.error(ex.getMessage(), ex);
                dDate = null;
            }
        }

        return dDate;
    }

    public static Date parseString(String sDate) {
        return parseString(sDate, DateConst.DB_FORMAT);
    }

    public static String formatDate(String date, String formatIn, String formatOut) {

        // A null or blank input gives null without parsing.
        if (date == null || date.trim().isEmpty()) return null;

        try {
            SimpleDateFormat formatter = new SimpleDateFormat(formatIn);

            // A length that differs from the input pattern returns a message string, not null and
            // not a date: "2024-1-5" against "yyyy-MM-dd" is 8 characters against 10.
            if (date.length() != formatIn.length())
                return "Invalid date format. Expected:" + formatIn + "; received: " + date;
            Date d = formatter.parse(date);

            formatter = new SimpleDateFormat(formatOut);

            return formatter.format(d);

        } catch (ParseException ex) {
            LOGGER.error(ex.getMessage(), ex);
        }

        return null;
    }

    /**
     * Compares year, then month, then day of month, ignoring time; a null first date counts as
     * greater and is checked first, so two nulls give 1.
     */
    public static int compareDate(Date date1, Date date2) {
        if (date1 == null) return 1;
        if (date2 == null) return -1;

        Calendar c1 = Calendar.getInstance();
        c1.setTime(date1);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(date2);

        return c1.get(Calendar.YEAR) < c2.get(Calendar.YEAR) ? -1 :
                (c1.get(Calendar.YEAR) > c2.get(Calendar.YEAR) ? 1 :
                        (c1.get(Calendar.MONTH) < c2.get(Calendar.MONTH) ? -1 :
                                (c1.get(Calendar.MONTH) > c2.get(Calendar.MONTH) ? 1 :
                                        (c1.get(Calendar.DATE) < c2.get(Calendar.DATE) ? -1 :
                                                (c1.get(Calendar.DATE) > c2.get(Calendar.DATE) ? 1 : 0)))));
    }

    /**
     * Unlike compareDate, null sorts first here and two nulls are equal.
     */
    public static int compareLDate(LocalDate d1, LocalDate d2) {
        if (d1 == null && d2 == null) return 0;
        if (d1 != null && d2 == null) return 1;
        if (d1 == null && d2 != null) return -1;

        return d1.compareTo(d2);
    }

    /**
     * Moves the date by step days, backward when step is negative; a null step returns the same
     * Date object.
     */
    public static Date stepOnDate(Date date, Integer step) {

        if (date == null) return null;

        if (step == null) return date;

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        calendar.add(Calendar.DATE, step);

        return calendar.getTime();
    }

    /**
     * Sets the date to midnight in the default time zone by zeroing both hour fields, minutes,
     * seconds and milliseconds.
     */
    public static Date clearTime(Date d) {
        Calendar c = new GregorianCalendar();
        c.setTime(d);
        c.set(Calendar.HOUR, 0);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);

        return c.getTime();
    }

    /**
     * A null end means the range is open. With both ends null only the begins are compared. With
     * both ends set the ranges overlap when each begins no later than the other ends, bounds
     * included; then the first range being strictly inside gives CROSS_IN, strictly around gives
     * CROSS_OUT, starting and ending no later gives CROSS_LEFT, else CROSS_RIGHT. For days 1–5
     * against 3–8 the result is CROSS_LEFT.
     */
    public static CrossTimeType findCrossTimeType(Date begin1, Date end1, Date begin2, Date end2) {
        if (begin1 == null || begin2 == null) {
            return CrossTimeType.CROSS_NONE;
        }

        if (end1 == null && end2 == null) {
            if (begin1.equals(begin2)) return CrossTimeType.CROSS_EQUAL;
            if (begin1.before(begin2)) return CrossTimeType.CROSS_LEFT;
            return CrossTimeType.CROSS_RIGHT;
        } else if (end1 != null && end2 == null) {
            // Only the first range has an end: a second begin before it gives CROSS_IN, a second
            // begin inside [begin1, end1] gives CROSS_LEFT.
            if (begin2.before(begin1)) return CrossTimeType.CROSS_IN;
            if (!begin2.before(begin1) && !begin2.after(end1)) return CrossTimeType.CROSS_LEFT;
            return CrossTimeType.CROSS_NONE;
        } else if (end1 == null && end2 != null) {
            // Mirror of the case above with the roles of the two ranges swapped.
            if (begin1.before(begin2)) return CrossTimeType.CROSS_OUT;
            if (!begin1.before(begin2) && !begin1.after(end2)) return CrossTimeType.CROSS_RIGHT;
            return CrossTimeType.CROSS_NONE;
        } else if (!begin1.after(end2) && !begin2.after(end1)) {
            if (begin1.equals(begin2) && end1.equals(end2)) return CrossTimeType.CROSS_EQUAL;
            if (begin1.after(begin2) && end1.before(end2)) return CrossTimeType.CROSS_IN;
            if (begin1.before(begin2) && end1.after(end2)) return CrossTimeType.CROSS_OUT;
            if (!begin1.after(begin2) && !end1.after(end2)) return CrossTimeType.CROSS_LEFT;
            return CrossTimeType.CROSS_RIGHT;
        } else {
            return CrossTimeType.CROSS_NONE;
        }
    }

    public static boolean isCross(Date begin1, Date end1, Date begin2, Date end2) {
        CrossTimeType cross = findCrossTimeType(begin1, end1, begin2, end2);
        return cross != CrossTimeType.CROSS_NONE;
    }

    /**
     * Needs all four bounds; counts the shared days inclusively, so 1–5 against 3–8 is CROSS_LEFT
     * and counts days 3 to 5, giving 3. CROSS_EQUAL and CROSS_NONE reach the default and give
     * null.
     */
    public static Long findCrossCount(Date begin1, Date end1, Date begin2, Date end2) {
        if (begin1 == null || end1 == null || begin2 == null || end2 == null) return null;

        CrossTimeType crossType = findCrossTimeType(begin1, end1, begin2, end2);
        switch (crossType) {
            case CROSS_LEFT:
                return calcDaysPeriod(begin2, end1);
            case CROSS_RIGHT:
                return calcDaysPeriod(begin1, end2);
            case CROSS_IN:
                return calcDaysPeriod(begin1, end1);
            case CROSS_OUT:
                return calcDaysPeriod(begin2, end2);
            default:
                return null;
        }
    }

    /**
     * Counts both ends inclusively: the same day gives 1 and the 1st to the 3rd gives 3. The
     * begin-after-end check compares the full times before they are cleared, so a later time on
     * the same day gives null.
     */
    public static Long calcDaysPeriod(Date begin, Date end) {
        if (begin == null || end == null) return null;
        if (begin.after(end)) return null;

        Date beginDate = clearTime(begin);
        Date endDate = clearTime(end);

        // 24*60*60*1000 = 86,400,000 ms per day, and the division is rounded, since a day across a
        // daylight-saving change has 23 or 25 hours; this runs after the time is cleared.
        return Math.round((endDate.getTime() - beginDate.getTime()) / (24d * 60 * 60 * 1000)) + 1;
    }

    public static LocalDate toLocalDate(Date date) {
        // Goes through java.sql.Date, so the local day is taken in the default time zone.
        return date == null ? null : new java.sql.Date(date.getTime()).toLocalDate();
    }

    /**
     * Only year, month and day are set, so the result keeps the current time of day from
     * Calendar.getInstance().
     */
    public static Date takeYearBegin(int onYear) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, onYear);

        calendar.set(Calendar.MONTH, Calendar.JANUARY);
        calendar.set(Calendar.DAY_OF_MONTH, 1);

        return calendar.getTime();
    }

    /**
     * As in takeYearBegin, the current time of day is kept; December always has 31 days, so day 31
     * is valid for every year.
     */
    public static Date takeYearEnd(int onYear) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, onYear);

        calendar.set(Calendar.MONTH, Calendar.DECEMBER);
        calendar.set(Calendar.DAY_OF_MONTH, 31);

        return calendar.getTime();
    }
}
