/*
 * Groups several XMLParam objects under string keys, along with its own report id and string
 * parameters, and is bound by Jackson and by JAXB as an XML root element. A cell holds one of
 * these as its subParam, which lets parameter sets nest inside cells. Equality uses only the
 * random uniqueId.
 */
package by.torretra.report.api.xml;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

@JsonAutoDetect
@JsonPropertyOrder({
        "uniqueId",
        "reportId",
        "params",
        "data"
})
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@Data
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class XMLParamMap {

    @JsonProperty("uniqueId")
    @XmlAttribute
    @EqualsAndHashCode.Include
    private UUID uniqueId = UUID.randomUUID();

    @JsonProperty("reportId")
    @XmlElement(nillable = true)
    private Integer reportId;

    @JsonProperty("params")
    @XmlElement(nillable = true)
    private Map<String, String> params = new HashMap<>();

    // Each key names one nested parameter set; HashMap keeps no key order, so entry order in
    // output is not fixed.
    @JsonProperty("data")
    @XmlElement(nillable = true)
    private Map<String, XMLParam> data = new HashMap<>();

}
