/*
 * One changelog release: a version number as text plus its tasks and improvements. Unlike
 * Changelog, the lists are stored as passed, with no copy, so null stays null and outside edits
 * show through.
 */
package by.torretra.report.dto.changelog;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonAutoDetect
public record Version(@JsonProperty("number") String number,
                      @JsonProperty("tasks") List<Task> tasks,
                      @JsonProperty("improvements") List<Improvement> improvements) {

    @JsonProperty("number")
    public String number() {
        return number;
    }

    @JsonProperty("tasks")
    public List<Task> tasks() {
        return tasks;
    }

    @JsonProperty("improvements")
    public List<Improvement> improvements() {
        return improvements;
    }
}
