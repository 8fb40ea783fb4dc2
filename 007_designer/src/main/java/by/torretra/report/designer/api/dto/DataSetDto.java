/*
 * JSON form of a dataset definition as the designer API exchanges it, with the property order
 * fixed by JsonPropertyOrder. The type decides how query is read. jdbcId and inParamId point to
 * other items by UUID, params lists the declared parameters, and cursor lists the output values.
 */
package by.torretra.report.designer.api.dto;

import by.torretra.report.core.body.OutputValue;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import lombok.AccessLevel;
import lombok.Data;
import lombok.experimental.FieldDefaults;

@Data
@FieldDefaults(level = AccessLevel.PRIVATE)
@JsonAutoDetect
@JsonPropertyOrder({
        "uniqueId",
        "name",
        "description",
        "type",
        "query",
        "jdbcId",
        "params",
        "inParamId",
        "cursor"
})
public class DataSetDto {

    @JsonProperty("uniqueId") UUID uniqueId;
    @JsonProperty("name") String name;
    @JsonProperty("description") String description;
    @JsonProperty("type") DataSetTypeDto type;
    @JsonProperty("query") String query;
    @JsonProperty("jdbcId") UUID jdbcId;
    // Both lists start empty rather than null, so a payload that leaves them out still gives empty
    // lists.
    @JsonProperty("params") List<ParamPropertyDto> params = new ArrayList<>();
    @JsonProperty("inParamId") UUID inParamId;
    @JsonProperty("cursor") List<OutputValue> cursor = new ArrayList<>();

}
