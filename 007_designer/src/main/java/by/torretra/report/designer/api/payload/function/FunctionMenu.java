/*
 * Root of the function menu tree, wrapping the top-level groups in a JSON object under
 * functionGroups.
 */
package by.torretra.report.designer.api.payload.function;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@JsonAutoDetect
@Getter
@Setter
public class FunctionMenu {

    @JsonProperty("functionGroups")
    private List<FunctionGroup> functionGroups;

    public FunctionMenu(Collection<FunctionGroup> functionGroups) {
        // Copies into a new list, so later changes to the caller's collection do not show here; a
        // null argument throws.
        this.functionGroups = new ArrayList<>(functionGroups);
    }
}
