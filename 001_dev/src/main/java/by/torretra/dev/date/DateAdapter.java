package by.torretra.dev.date;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class DateAdapter extends XmlAdapter<String, Date> {

    /**
     * One instance is shared by every adapter and by parseString, which lock it, since a
     * SimpleDateFormat is not thread-safe; it uses the same pattern as DateConst.DB_FORMAT.
     */
    public static final DateFormat DF = new SimpleDateFormat(DateConst.DB_FORMAT);

    /**
     * Null or unparseable text gives null instead of an exception.
     */
    public static Date parseString(String sDate) {

        Date dDate = null;
        if (sDate != null) {
            try {
                synchronized (DF) {
                    dDate = DF.parse(sDate);
                }
            } catch (ParseException ex) {
                dDate = null;
            }
        }

        return dDate;
    }


    /**
     * Unparseable text gives null rather than failing the whole unmarshal.
     */
    @Override
    public Date unmarshal(String value) {
        try {
            synchronized (DF) {
                return DF.parse(value);
            }
        } catch (ParseException ex) {
            return null;
        }
    }

    /**
     * A null date marshals to null; otherwise eight digits, year then month then day.
     */
    @Override
    public String marshal(Date value) {
        if (value == null) return null;
        synchronized (DF) {
            return DF.format(value);
        }
    }
}
