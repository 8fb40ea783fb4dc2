/*
 * Holds the designer's user settings as JSON in three groups: interface, database connections and
 * template loading. Every group and list starts initialized, so a freshly constructed object, or
 * one read from JSON that omits a section, still carries the defaults instead of nulls.
 */
package by.torretra.report.designer.api.dto;

import by.torretra.report.dto.database.FullJdbcDto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;
import lombok.experimental.FieldDefaults;

@Getter
@Setter
@FieldDefaults(level = AccessLevel.PRIVATE)
@JsonAutoDetect
public class SpecificSettingsDto {

    @JsonProperty("interfaceSettings") InterfaceSettings interfaceSettings = new InterfaceSettings();
    @JsonProperty("connectionSettings") ConnectionSettings connectionSettings = new ConnectionSettings();
    @JsonProperty("templateLoadingSettings") TemplateLoadingSettings templateLoadingSettings =
            new TemplateLoadingSettings();

    @Getter
    @Setter
    @FieldDefaults(level = AccessLevel.PRIVATE)
    @JsonAutoDetect
    public static class InterfaceSettings {

        /**
         * Defaults are Russian language and light color mode; both are plain strings with no
         * validation here.
         */
        @JsonProperty("language") String language = "ru";
        @JsonProperty("colorMode") String colorMode = "light";

    }

    @Getter
    @Setter
    @FieldDefaults(level = AccessLevel.PRIVATE)
    @JsonAutoDetect
    public static class ConnectionSettings {

        @JsonProperty("jdbcList") List<FullJdbcDto> jdbcList = new ArrayList<>();
        /**
         * Only this field lacks a default and stays null until set, while jdbcList starts empty.
         */
        @JsonProperty("defaultJdbc") UUID defaultJdbc;

    }

    @Getter
    @Setter
    @FieldDefaults(level = AccessLevel.PRIVATE)
    @JsonAutoDetect
    public static class TemplateLoadingSettings {

        /**
         * All three loading flags default to true.
         */
        @JsonProperty("autoInParamCreating") boolean autoInParamCreating = true;
        @JsonProperty("autoInParamDataSetCreating") boolean autoInParamDataSetCreating = true;
        @JsonProperty("autoPlaceholderInParamDataSetBinding") boolean autoPlaceholderInParamDataSetBinding = true;

    }

}
