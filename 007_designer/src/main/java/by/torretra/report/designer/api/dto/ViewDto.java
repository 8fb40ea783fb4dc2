package by.torretra.report.designer.api.dto;

/**
 * Jackson reads and writes these by name; renames change accepted input.
 */
public enum ViewDto {

    IN,
    OUT;

}
