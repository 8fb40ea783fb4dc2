/*
 * JAXB maps this class field by field: the text is the element's content and each style setting is
 * an optional attribute. Boxed types keep a missing attribute null, which tells "not set" apart
 * from false or zero.
 */
package by.torretra.report.api.format;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlValue;
import lombok.Data;

/**
 * Форматирование текста плейсхолдера:
 * &lt;format fontFamily="Open Sans" fontSize="11" bold="true"&gt;value&lt;/format&gt;
 */
@XmlRootElement(name = "format")
@XmlAccessorType(XmlAccessType.FIELD)
@Data
public class Format {

    /**
     * The formatted text itself, taken from the element content.
     */
    @XmlValue
    private String text;

    @XmlAttribute
    private String fontFamily;

    @XmlAttribute
    private Integer fontSize;

    @XmlAttribute
    private String color;

    /**
     * Null when the attribute is absent; FormatTest expects null, not false, for text that has no
     * format.
     */
    @XmlAttribute
    private Boolean bold;

    @XmlAttribute
    private Boolean italic;

    @XmlAttribute
    private Boolean underline;

    @XmlAttribute
    private Boolean strike;
}
