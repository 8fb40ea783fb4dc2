/*
 * Top of the changelog tree, whose versions hold tasks and improvements. The constructor copies
 * the collection into a new list, so null input throws and the caller's later edits don't show.
 */
package by.torretra.report.dto.changelog;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Collection;

@JsonAutoDetect
public record Changelog(@JsonProperty("versions") Collection<Version> versions) {

    public Changelog(final Collection<Version> versions) {
        this.versions = new ArrayList<>(versions);
    }

    @JsonProperty("versions")
    public Collection<Version> versions() {
        return versions;
    }
}
