/*
 * One timed step recorded in a journal's operations list, giving its kind and free text. Jackson
 * deserializes it through the nested builder.
 */
package by.torretra.report.dto.journal;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import java.time.LocalDateTime;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@lombok.Builder(toBuilder = true, builderClassName = "Builder")
@JsonDeserialize(builder = Operation.Builder.class)
public class Operation {

    @JsonProperty("operationType")
    private OperationType operationType;

    @JsonProperty("operationInfo")
    private String operationInfo;

    /**
     * Filled with the time the builder runs when neither the code nor the JSON sets it.
     */
    @lombok.Builder.Default
    @JsonProperty("startTime")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss:SSS")
    private LocalDateTime startTime = LocalDateTime.now();

    @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
    public static class Builder {
    }
}
