/*
 * Small message pairing a journal id with its deleted flag. Jackson builds it through the Lombok
 * builder.
 */
package by.torretra.report.dto.journal;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import java.util.UUID;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Builder(toBuilder = true, builderClassName = "JournalStatusBuilder")
@JsonAutoDetect
@JsonDeserialize(builder = JournalStatus.JournalStatusBuilder.class)
public class JournalStatus {

    @JsonProperty("journalId")
    private UUID journalId;

    /**
     * A primitive, so it is false when the JSON omits it.
     */
    @JsonProperty("deleted")
    private boolean deleted;

    @JsonAutoDetect
    @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
    public static class JournalStatusBuilder {
    }
}
