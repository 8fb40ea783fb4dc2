/*
 * Value types a cell can declare; DataTypeResolver only ever infers NUMERIC, BOOLEAN or VARCHAR.
 */
package by.torretra.report.dto.datatype;

public enum DataType {
    CHAR,
    NUMERIC,
    VARCHAR,
    BOOLEAN,
    DATE,
    TIME,
    TIMESTAMP,
    HTML,
    JSON,
    BLOB,
    CLOB,
    REF_CURSOR,
    NUMBER,
    CURSOR,
    BOOL
}
