/*
 * Validates a JDBC connection description before saving and returns every problem found, each as
 * one of the message constants below. An empty list means the entity passes.
 */
package by.torretra.report.core.body.processing.checker;

import by.torretra.report.core.body.jdbc.JDBC;
import by.torretra.report.core.body.jdbc.Vendor;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;

public class JdbcChecker implements Checker<JDBC> {

    /**
     * Each constant is the message added when the matching field is missing; they are public, so
     * callers can compare results against them.
     */
    public static final String NO_NAME = "Не задано название подключения";
    public static final String NO_VENDOR = "Не выбран поставщик";
    public static final String NO_URL = "Не задан адрес БД";
    public static final String NO_JNDI = "Не заданно jndi-имя подключения";
    public static final String NO_USER = "Не задан пользователь/схема БД";
    public static final String NO_PASSWORD = "Не задан пароль для подключения к БД";

    @Override
    public List<String> checkBeforeSavingAndGetErrList(@NotNull JDBC entity2check) {
        List<String> errList = new ArrayList<>();

        if (StringUtils.isBlank(entity2check.getName())) {
            errList.add(NO_NAME);
        }
        // A null vendor adds NO_VENDOR and, because the SQ_LITE comparison below is false for
        // null, also leads to the user and password checks.
        if (entity2check.getVendor() == null) {
            errList.add(NO_VENDOR);
        }
        if (StringUtils.isBlank(entity2check.getUrl())) {
            errList.add(NO_URL);
        }
        if (StringUtils.isBlank(entity2check.getJndiName())) {
            errList.add(NO_JNDI);
        }
        // User and password are required for every vendor except SQ_LITE; since every check runs,
        // one entity can yield up to six messages.
        if (!Vendor.SQ_LITE.equals(entity2check.getVendor())) {
            if (StringUtils.isBlank(entity2check.getUser())) {
                errList.add(NO_USER);
            }
            if (StringUtils.isBlank(entity2check.getPassword())) {
                errList.add(NO_PASSWORD);
            }
        }

        return errList;
    }
}
