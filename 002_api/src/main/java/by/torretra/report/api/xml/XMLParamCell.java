/*
 * Models one parameter cell that carries either a typed scalar value or a nested parameter map,
 * bound by both Jackson and JAXB. The constructors fill either value, with an optional type, or
 * subParam, and isSubParam tells the two kinds apart by checking subParam for null. Equality and
 * hash code use only the random uniqueId.
 */
package by.torretra.report.api.xml;

import by.torretra.report.api.interfaces.Identifiable;
import by.torretra.report.dto.css.InlineStylesheet;
import by.torretra.report.dto.datatype.DataType;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@JsonAutoDetect
@JsonPropertyOrder({
        "uniqueId",
        "id",
        "value",
        "valueType",
        "inlineStylesheets",
        "subParam"
})
@XmlAccessorType(XmlAccessType.FIELD)
@Data
@NoArgsConstructor
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class XMLParamCell implements Identifiable {

    @JsonProperty("uniqueId")
    @XmlAttribute
    @EqualsAndHashCode.Include
    private UUID uniqueId = UUID.randomUUID();

    @JsonProperty("id")
    @XmlAttribute
    private Integer id;

    @JsonProperty("value")
    @XmlElement(nillable = true)
    private String value;

    // Defaults to VARCHAR; only the three-argument constructor replaces it, and it passes through
    // whatever it is given, null included.
    @JsonProperty("valueType")
    @XmlElement(nillable = true)
    private DataType valueType = DataType.VARCHAR;

    // Field access mode still binds this field in XML under its own name, though it carries no XML
    // annotation.
    @JsonProperty("inlineStylesheets")
    private List<InlineStylesheet> inlineStylesheets = new ArrayList<>();

    @JsonProperty("subParam")
    @XmlElement(nillable = true)
    private XMLParamMap subParam;

    public XMLParamCell(Integer id, String value) {
        this.id = id;
        this.value = value;
    }

    public XMLParamCell(Integer id, String value, DataType valueType) {
        this.id = id;
        this.value = value;
        this.valueType = valueType;
    }

    // Builds a nested cell: value stays null and valueType stays VARCHAR.
    public XMLParamCell(Integer id, XMLParamMap subParam) {
        this.id = id;
        this.subParam = subParam;
    }

    // A non-null subParam alone decides the kind, so a cell with both value and subParam set
    // counts as nested.
    public boolean isSubParam() {
        return subParam != null;
    }

}
