/*
 * Describes one report parameter for JSON exchange: its identity, name, data type, view and what
 * it is bound to. Lombok generates accessors, equals, hashCode and toString, and Jackson writes
 * the six properties in the declared order.
 */
package by.torretra.report.designer.api.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.UUID;

import lombok.AccessLevel;
import lombok.Data;
import lombok.experimental.FieldDefaults;

@Data
@FieldDefaults(level = AccessLevel.PRIVATE)
@JsonAutoDetect
@JsonPropertyOrder({
        "uniqueId",
        "paramName",
        "type",
        "view",
        "bindingName",
        "bindingType"
})
public class ParamPropertyDto {

    @JsonProperty("uniqueId") UUID uniqueId;
    @JsonProperty("paramName") String paramName;
    @JsonProperty("type") DataTypeDto type;
    @JsonProperty("view") ViewDto view;
    @JsonProperty("bindingName") String bindingName;
    @JsonProperty("bindingType") BindingTypeDto bindingType;

}
