/*
 * Wraps one DateFormat built from a caller's pattern, which converts strings to dates and back;
 * parse failures give null, and a null date formats to null.
 */
package by.torretra.dev.date;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFactory {

    private DateFormat DF;

    public DateFormat getDF() {
        return DF;
    }

    public void setDF(DateFormat DF) {
        this.DF = DF;
    }

    /**
     * A pattern that SimpleDateFormat rejects falls back to the default date format for the
     * default locale, so construction itself does not fail.
     */
    public DateFactory(String format){
        DateFormat DF ;
        try {
            DF = new SimpleDateFormat(format);
        }catch (Exception e){
            DF = SimpleDateFormat.getDateInstance();
        }
        this.DF = DF;
    }

    public Date toDate(String value) {
        try {
            return DF.parse(value);
        } catch (ParseException ex) {
            return null;
        }
    }
    public String toString(Date value) {
        if (value == null) return null;
        return DF.format(value);
    }
}
