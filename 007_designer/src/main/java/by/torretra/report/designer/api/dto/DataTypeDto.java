/*
 * Lists the data types the API uses, including ParamPropertyDto's type field.
 */
package by.torretra.report.designer.api.dto;

public enum DataTypeDto {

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
    REF_CURSOR;

}
