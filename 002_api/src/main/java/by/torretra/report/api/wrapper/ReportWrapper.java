/*
 * Report payload passed between services, serialized by both Jackson and JAXB from the same
 * fields. Lombok generates the getters, setters, equals, hashCode and toString, and the
 * constructors cover common combinations of name, bytes, type and body wrapper. With field access
 * JAXB reads the fields directly, and the byte array travels as Base64 text in both JSON and XML.
 */
package by.torretra.report.api.wrapper;

import by.torretra.report.dto.file.FileType;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import lombok.Data;
import lombok.NoArgsConstructor;

import org.jetbrains.annotations.NotNull;

/**
 * Сервисная обертка отчета.
 * Содержит сам файл отчета, а также дополнительные данные,
 * такие как идентификатор, информацию о файле и обертку тела письма.
 */
@JsonAutoDetect
@JsonPropertyOrder({"repId", "name", "report", "format", "bodyWrapper"})
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@Data
@NoArgsConstructor
public class ReportWrapper {

    /**
     * Идентификатор отчета
     */
    @JsonProperty("repId")
    @XmlElement(name = "repId", nillable = true)
    private Integer repId;
    /**
     * Наименование отчета
     */
    @JsonProperty("name")
    @XmlElement(name = "name", nillable = true)
    private String name;
    /**
     * Сам документ в виде байт-массива
     */
    @JsonProperty("report")
    @XmlElement(name = "report", nillable = true)
    private byte[] report;
    /**
     * Тип документа
     *
     * @see FileType
     */
    @JsonProperty("fileType")
    @XmlElement(name = "fileType", nillable = true)
    private FileType fileType;
    /**
     * Параметры обертки письма
     *
     * @see BodyWrapper
     */
    @JsonProperty("bodyWrapper")
    @XmlElement(name = "bodyWrapper", nillable = true)
    private BodyWrapper bodyWrapper = new BodyWrapper();

    // Every constructor except the four-argument one keeps the field initializer's new
    // BodyWrapper, so bodyWrapper stays non-null unless it is set to null later.
    public ReportWrapper(@NotNull final String name) {
        this.name = name;
    }

    public ReportWrapper(@NotNull final String name,
                         @NotNull final FileType fileType) {
        this.name = name;
        this.fileType = fileType;
    }

    // The byte array is stored as given, not copied, so later writes to it change this wrapper's
    // report.
    public ReportWrapper(@NotNull final String name,
                         final byte[] report,
                         @NotNull final FileType fileType) {
        this.name = name;
        this.report = report;
        this.fileType = fileType;
    }

    // Replaces the default BodyWrapper with the one passed in.
    public ReportWrapper(@NotNull final String name,
                         final byte[] report,
                         @NotNull final FileType fileType,
                         @NotNull final BodyWrapper bodyWrapper) {
        this.name = name;
        this.report = report;
        this.fileType = fileType;
        this.bodyWrapper = bodyWrapper;
    }

    // Leaves name null. Because the element is nillable, the XML output still carries a name
    // element marked nil.
    public ReportWrapper(final byte[] report,
                         @NotNull final FileType fileType) {
        this.report = report;
        this.fileType = fileType;
    }
}
