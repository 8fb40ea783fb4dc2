/*
 * Holds one report cell: an id and a text value with its data type and inline styles, or a nested
 * Datasource used as a sub-template, so a cell can hold a whole further report.
 */
package by.torretra.report.dto.datasource;

import by.torretra.report.dto.css.InlineStylesheet;
import by.torretra.report.dto.datatype.DataType;
import by.torretra.report.dto.datatype.DataTypeResolver;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.xml.bind.annotation.XmlElement;

import java.util.ArrayList;
import java.util.List;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.FieldDefaults;

@FieldDefaults(level = AccessLevel.PRIVATE)
@Setter
@Getter
@JsonAutoDetect
@NoArgsConstructor
public class Cell {

    @JsonProperty("id")
    Integer id;
    @JsonProperty("value")
    String value;
    @XmlElement(nillable = true)
    @JsonProperty("valueType")
    DataType valueType = DataType.VARCHAR;
    @JsonProperty("inlineStylesheets")
    List<InlineStylesheet> inlineStylesheets = new ArrayList<>();
    @JsonProperty("subTemplate")
    Datasource subTemplate;

    /**
     * Infers the type from the text through DataTypeResolver, so "42" gives NUMERIC and "abc"
     * gives VARCHAR.
     */
    public Cell(final Integer id,
                final String value) {
        this.id = id;
        this.value = value;
        this.valueType = DataTypeResolver.resolve(value);
    }


    /**
     * Keeps the given type as is, even where it disagrees with the value.
     */
    public Cell(final Integer id,
                final String value,
                final DataType valueType) {
        this.id = id;
        this.value = value;
        this.valueType = valueType;
    }

    /**
     * Leaves value null and valueType at its VARCHAR default.
     */
    public Cell(final Integer id,
                final Datasource subTemplate) {
        this.id = id;
        this.subTemplate = subTemplate;
    }

}
