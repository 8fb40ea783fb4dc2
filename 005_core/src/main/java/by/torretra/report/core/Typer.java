/*
 * Turns a value into display text: a Date is formatted as dd.MM.yyyy in the default time zone, and
 * anything else is passed to CoreUtils.getEmpty.
 */
package by.torretra.report.core;

import by.torretra.report.core.utils.CoreUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Typer {

    private static final Logger log = LoggerFactory.getLogger(Typer.class);

    public static String getStringValue(final Object obj) {
        if (obj instanceof Date) {
            SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy");
            return formatter.format(obj);
        }
        return CoreUtils.getEmpty(obj);
    }
}
