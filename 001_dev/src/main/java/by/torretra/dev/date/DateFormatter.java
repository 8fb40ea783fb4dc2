/*
 * Turns dates and periods into Russian text: dates use DateConst.SHOW_FORMAT unless a pattern is
 * given, and null dates give "". Periods are spelled out as years, months and days, each number
 * followed by the Russian word form that agrees with it.
 */
package by.torretra.dev.date;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

/**
 * Класс для форматирования дат
 *
 */

public class DateFormatter {

    // публичные методы

    public static String formatLocalDateTime(LocalDateTime localDateTime) {
        return localDateTime != null ? localDateTime.format(_getDateTimeFormatter(DateConst.SHOW_FORMAT)) : "";
    }
    public static String formatLocalDateTime(LocalDateTime localDateTime, @NotNull String pattern) {
        return localDateTime != null ? localDateTime.format(_getDateTimeFormatter(pattern)) : "";
    }

    public static String formatLocalDate(LocalDate localDate) {
        return localDate != null ? localDate.format(_getDateTimeFormatter(DateConst.SHOW_FORMAT)) : "";
    }
    public static String formatLocalDate(LocalDate localDate, @NotNull String pattern) {
        return localDate != null ? localDate.format(_getDateTimeFormatter(pattern)) : "";
    }

    private static DateTimeFormatter _getDateTimeFormatter(String pattern) {

        // A new formatter is built on every call; the Russian locale makes month and weekday names
        // in a pattern come out in Russian.
        return DateTimeFormatter.ofPattern(pattern, Locale.forLanguageTag("Ru"));
    }

    public static String formatPeriod(@NotNull Period period) {

        // isNegative is true if any part is negative, and negating flips every part, so a wholly
        // negative period prints like its positive twin.
        Period absPeriod = period.isNegative() ? period.negated() : period;

        StringBuilder sb = new StringBuilder();

        // A zero period returns the word for "today" instead of an empty string.
        if (absPeriod.isZero()) {
            return "сегодня";
        }

        if (absPeriod.getYears() > 0) {
            sb.append(absPeriod.getYears()).append(" ").append(_getYearLabel(absPeriod.getYears())).append(" ");
        }

        if (absPeriod.getMonths() > 0) {
            sb.append(absPeriod.getMonths()).append(" ").append(_getMonthLabel(absPeriod.getMonths())).append(" ");
        }

        if (absPeriod.getDays() > 0) {
            sb.append(absPeriod.getDays()).append(" ").append(_getDayLabel(absPeriod.getDays())).append(" ");
        }

        // Zero parts are skipped and each part ends with a space, so Period.of(1, 2, 5) gives "1
        // год 2 месяца 5 дней " with a trailing space.
        return sb.toString();
    }

    private static String _getYearLabel(int year) {

        // The reduced number picks the form: 1 takes the singular, 2 to 4 the few-form, anything
        // else the many-form.
        int reduced = _reduceToTwenty(year);

        switch (reduced) {
            case 1:
                return "год";

            case 2:
            case 3:
            case 4:
                return "года";

            default:
                return "лет";
        }
    }

    private static String _getDayLabel(int day) {
        int reduced = _reduceToTwenty(day);

        switch (reduced) {
            case 1:
                return "день";

            case 2:
            case 3:
            case 4:
                return "дня";

            default:
                return "дней";
        }
    }

    private static String _getMonthLabel(int month) {
        int reduced = _reduceToTwenty(month);

        switch (reduced) {
            case 1:
                return "месяц";

            case 2:
            case 3:
            case 4:
                return "месяца";

            default:
                return "месяцев";
        }
    }

    /**
     * Keeps the last two digits, then the last digit once past 20, so 11 to 20 keep their
     * many-form: 111 becomes 11, 21 becomes 1, 122 becomes 22 and then 2.
     */
    private static int _reduceToTwenty(int i) {
        int j = i;
        if (i >= 100) {
            j = i % 100;
        }
        if (j > 20) {
            j = j % 10;
        }

        return j;
    }
}
