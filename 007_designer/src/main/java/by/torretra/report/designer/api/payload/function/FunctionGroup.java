/*
 * Node of the function menu tree: a named group holding its functions and nested subgroups, both
 * lists starting empty so an unset list serializes as [] rather than null.
 */
package by.torretra.report.designer.api.payload.function;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@JsonAutoDetect
@Getter
@Setter
public class FunctionGroup {

    @JsonProperty("name")
    private String name;

    @JsonProperty("functions")
    private List<Function> functions = new ArrayList<>();

    @JsonProperty("subGroups")
    private List<FunctionGroup> subGroups = new ArrayList<>();
}
