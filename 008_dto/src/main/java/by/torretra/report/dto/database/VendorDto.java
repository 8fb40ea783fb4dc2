/*
 * Lists four database vendors as plain enum constants without data.
 */
package by.torretra.report.dto.database;

public enum VendorDto {
    ORACLE, MY_SQL, POSTGRE_SQL, SQ_LITE;
}
