/*
 * Pairs each report data type with a display label and a java.sql.Types code, and resolves codes
 * back to constants through two lookup maps. resolve uses the current mapping, and resolveLegacy
 * uses the older one, which still answers with the deprecated NUMBER, CURSOR and BOOL constants.
 * Both lookups return an empty Optional for a null code or one that their map does not contain.
 */
package by.torretra.report.core.body.enums;

import java.sql.Types;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import oracle.jdbc.OracleTypes;

public enum DataType {

    CHAR("Символьный", Types.CHAR),
    NUMERIC("Числовой", Types.NUMERIC),
    VARCHAR("Строковый", Types.VARCHAR),
    BOOLEAN("Логический", Types.BOOLEAN),
    DATE("Дата", Types.DATE),
    TIME("Время", Types.TIME),
    TIMESTAMP("Дата, время", Types.TIMESTAMP),
    HTML("Html", Types.OTHER),
    JSON("Json", Types.JAVA_OBJECT),
    BLOB("Байтовый", Types.BLOB),
    CLOB("Текстовый", Types.CLOB),
    REF_CURSOR("Курсор", Types.REF_CURSOR),
    @Deprecated
    NUMBER("Числовой", Types.NUMERIC),
    @Deprecated
    CURSOR("Курсор", OracleTypes.CURSOR),
    @Deprecated
    BOOL("Логический", Types.BOOLEAN);

    /**
     * Covers only eight codes, so DATE, TIME, JAVA_OBJECT, CLOB and REF_CURSOR give an empty
     * result here; Types.NUMERIC maps to NUMBER and Types.BOOLEAN to BOOL.
     */
    @Deprecated
    private static final Map<Integer, DataType> LEGACY_INT_CODES = new HashMap<>();
    /**
     * Filled by hand rather than from values(), because NUMBER and BOOL share their codes with
     * NUMERIC and BOOLEAN, and a loop over values() would let the later deprecated constant
     * overwrite the current one.
     */
    private static final Map<Integer, DataType> INT_CODES = new HashMap<>();

    static {
        LEGACY_INT_CODES.put(Types.VARCHAR, VARCHAR);
        LEGACY_INT_CODES.put(Types.NUMERIC, NUMBER);
        LEGACY_INT_CODES.put(OracleTypes.CURSOR, CURSOR);
        LEGACY_INT_CODES.put(Types.TIMESTAMP, TIMESTAMP);
        LEGACY_INT_CODES.put(Types.BOOLEAN, BOOL);
        LEGACY_INT_CODES.put(Types.BLOB, BLOB);
        LEGACY_INT_CODES.put(Types.CHAR, CHAR);
        LEGACY_INT_CODES.put(Types.OTHER, HTML);

        INT_CODES.put(Types.CHAR, CHAR);
        INT_CODES.put(Types.NUMERIC, NUMERIC);
        INT_CODES.put(Types.VARCHAR, VARCHAR);
        INT_CODES.put(Types.BOOLEAN, BOOLEAN);
        INT_CODES.put(Types.DATE, DATE);
        INT_CODES.put(Types.TIME, TIME);
        INT_CODES.put(Types.TIMESTAMP, TIMESTAMP);
        INT_CODES.put(Types.OTHER, HTML);
        INT_CODES.put(Types.JAVA_OBJECT, JSON);
        INT_CODES.put(Types.BLOB, BLOB);
        INT_CODES.put(Types.CLOB, CLOB);
        INT_CODES.put(Types.REF_CURSOR, REF_CURSOR);
    }

    private final String value;
    private final int intValue;

    DataType(final String value, final int intValue) {
        this.value = value;
        this.intValue = intValue;
    }

    /**
     * Traced example: resolve(Types.NUMERIC) gives NUMERIC while resolveLegacy(Types.NUMERIC)
     * gives NUMBER, and resolve(OracleTypes.CURSOR) is empty unless that code happens to equal a
     * key in this map.
     */
    public static Optional<DataType> resolve(final Integer intValue) {
        if (intValue == null) {
            return Optional.empty();
        }
        return Optional.ofNullable(INT_CODES.get(intValue));
    }

    @Deprecated
    public static Optional<DataType> resolveLegacy(final Integer intValue) {
        if (intValue == null) {
            return Optional.empty();
        }
        return Optional.ofNullable(LEGACY_INT_CODES.get(intValue));
    }

    public int intValue() {
        return intValue;
    }

    public String value() {
        return value;
    }
}
