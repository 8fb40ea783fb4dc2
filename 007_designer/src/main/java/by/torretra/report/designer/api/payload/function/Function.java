/*
 * JSON shape of one function shown to the UI, holding display name, callable function name,
 * signature and description; FunctionPayloadBuilder fills it from the core function type.
 */
package by.torretra.report.designer.api.payload.function;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;

@JsonAutoDetect
@Getter
@Setter
public class Function {

    @JsonProperty("name")
    private String name;

    @JsonProperty("functionName")
    private String functionName;

    @JsonProperty("signature")
    private String signature;

    @JsonProperty("description")
    private String description;

}
