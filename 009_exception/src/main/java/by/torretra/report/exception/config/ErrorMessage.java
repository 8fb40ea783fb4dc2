/*
 * Serializable pair of a language and a message text; Jackson deserializes it through the Lombok
 * builder from the JSON keys language and value.
 */
package by.torretra.report.exception.config;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.io.Serializable;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

/**
 * todo used for message error code localization
 */
@Builder(builderClassName = "Builder")
@Getter
@Setter
@JsonDeserialize(builder = ErrorMessage.Builder.class)
public class ErrorMessage implements Serializable {

    /**
     * Explicit serialization version; changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = 2392951416078045795L;

    @JsonProperty("language")
    private String language;

    @JsonProperty("value")
    private String value;
}
