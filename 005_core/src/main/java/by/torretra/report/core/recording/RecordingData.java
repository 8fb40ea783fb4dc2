/*
 * Final-field holder for one resolved cell, built through its Lombok builder. Unset fields default
 * to an empty string value of type VARCHAR, no inline styles and source EMPTY, while current stays
 * null. From tells which source supplied the value.
 */
package by.torretra.report.core.recording;

import by.torretra.report.core.body.enums.DataType;
import by.torretra.report.dto.css.InlineStylesheet;

import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
@lombok.Builder(toBuilder = true, builderClassName = "Builder")
public class RecordingData {

    @lombok.Builder.Default private final Object value = "";
    @lombok.Builder.Default private final DataType type = DataType.VARCHAR;
    @lombok.Builder.Default private final List<InlineStylesheet> inlineStylesheets = new ArrayList<>();
    private final Recording current;
    @lombok.Builder.Default private final From from = From.EMPTY;

    public enum From {
        EMPTY,
        OWN_DATASET,
        OUTER_DATASET,
        JEXL
    }
}
