/*
 * Lists the data set kinds the designer API exchanges, SQL through REST.
 */
package by.torretra.report.designer.api.dto;

public enum DataSetTypeDto {

    SQL,
    STORED_PROCEDURE,
    IN_PARAM,
    XML,
    REST_FULL;

}
