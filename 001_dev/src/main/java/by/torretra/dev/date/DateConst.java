/*
 * Holds date patterns: SHOW_FORMAT is the default output pattern, DB_FORMAT the default parse
 * pattern.
 */
package by.torretra.dev.date;

public class DateConst {
    public static final String SHOW_FORMAT = "dd.MM.yyyy";
    public static final String DB_FORMAT = "yyyyMMdd";
}
