/*
 * Two binding targets: an input parameter or a cursor field.
 */
package by.torretra.report.designer.api.dto;

public enum BindingTypeDto {

    IN_PARAM,
    CURSOR_FIELD;

}
