/*
 * Carries what is needed to render one report: template bytes and file description, named input
 * parameters and named tables of data. Jackson builds it through the Lombok builder, and toBuilder
 * copies it for changes.
 */
package by.torretra.report.dto.datasource;

import by.torretra.report.dto.file.FileDescription;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;
import lombok.experimental.FieldDefaults;
import lombok.extern.jackson.Jacksonized;

@FieldDefaults(level = AccessLevel.PRIVATE)
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Builder(toBuilder = true,
        buildMethodName = "build",
        setterPrefix = "")
@Jacksonized
@JsonAutoDetect
@Setter
@Getter
public class Datasource {

    @JsonProperty("templateId")
    Integer templateId;
    @JsonProperty("templateName")
    String templateName;
    @JsonProperty("fileDescription")
    FileDescription fileDescription;
    @JsonProperty("template")
    byte[] template;
    @JsonProperty("design")
    String design;
    /**
     * Builder.Default keeps these maps empty rather than null when the builder or the JSON omits
     * them.
     */
    @Builder.Default
    @JsonProperty("inParams")
    Map<String, String> inParams = new HashMap<>();
    @Builder.Default
    @JsonProperty("tables")
    Map<String, Table> tables = new HashMap<>();

}
