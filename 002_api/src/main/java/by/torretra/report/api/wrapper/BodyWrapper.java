/*
 * Carries a report design as a JSON string together with named string parameters. Jackson and JAXB
 * both read and write the fields under the names "json" and "params"; Lombok adds accessors and
 * both constructors.
 */
package by.torretra.report.api.wrapper;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.HashMap;
import java.util.Map;

/**
 * Обертка тела отчета: его дизайн в виде JSON и входные параметры.
 */
@JsonAutoDetect
@XmlAccessorType(XmlAccessType.FIELD)
@Data
@NoArgsConstructor
@AllArgsConstructor
public class BodyWrapper {

    @JsonProperty("json")
    @XmlElement(name = "json", nillable = true)
    private String json;

    /**
     * Starts empty, so a wrapper made with the no-argument constructor has a map; the
     * all-arguments constructor or the setter can still put null here.
     */
    @JsonProperty("params")
    @XmlElement(name = "params", nillable = true)
    private Map<String, String> params = new HashMap<>();
}
