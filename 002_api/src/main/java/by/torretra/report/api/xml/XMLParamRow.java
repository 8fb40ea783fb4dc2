/*
 * One table row as a list of cells, read and written under the name "cells" by both Jackson and
 * JAXB.
 */
package by.torretra.report.api.xml;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of a table's body: its cells in column order.
 */
@JsonAutoDetect
@XmlAccessorType(XmlAccessType.FIELD)
@Data
@NoArgsConstructor
public class XMLParamRow {

    /**
     * Starts empty, so a new row never holds null cells unless the setter puts null there.
     */
    @JsonProperty("cells")
    @XmlElement(name = "cells", nillable = true)
    private List<XMLParamCell> cells = new ArrayList<>();
}
