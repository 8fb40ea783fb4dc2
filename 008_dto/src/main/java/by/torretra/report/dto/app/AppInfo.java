/*
 * Wraps project descriptions under the JSON key "data"; the constructor copies the list, so the
 * caller's later edits don't show, and null throws.
 */
package by.torretra.report.dto.app;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonAutoDetect
public record AppInfo(@JsonProperty("data") List<ProjectInfo> data) {

    public AppInfo(final List<ProjectInfo> data) {
        this.data = new ArrayList<>(data);
    }

    @JsonProperty("data")
    public List<ProjectInfo> data() {
        return data;
    }
}
