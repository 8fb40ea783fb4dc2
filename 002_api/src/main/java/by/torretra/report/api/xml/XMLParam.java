/*
 * Holds one report's parameter set for both Jackson JSON and JAXB XML binding: a report id, a
 * string-to-string parameter map, a header list of cells and a body list of rows. JAXB reads and
 * writes the fields directly rather than through accessors, and Jackson omits null properties.
 * Equality and hash code rest only on uniqueId.
 */
package by.torretra.report.api.xml;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

@JsonAutoDetect
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "uniqueId",
        "reportId",
        "params",
        "header",
        "body"
})
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@Data
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class XMLParam {

    // Each new instance draws a random id, so two separately built objects with identical content
    // are still unequal unless the id is copied or bound over.
    @JsonProperty("uniqueId")
    @XmlAttribute
    @EqualsAndHashCode.Include
    private UUID uniqueId = UUID.randomUUID();

    @JsonProperty("reportId")
    @XmlElement(name = "reportId", nillable = true)
    private Integer reportId;

    // Collections start empty rather than null, so callers can add entries straight after
    // construction.
    @JsonProperty("params")
    @XmlElement(name = "params", nillable = true)
    private Map<String, String> params = new HashMap<>();

    @JsonProperty("header")
    @XmlElement(name = "header", nillable = true)
    private List<XMLParamCell> header = new ArrayList<>();

    @JsonProperty("body")
    @XmlElement(name = "body", nillable = true)
    private List<XMLParamRow> body = new ArrayList<>();

}
