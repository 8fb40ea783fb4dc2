/*
 * Serializable error payload holding the request path, timestamp, exception text, stack trace and
 * localized messages; Jackson rebuilds it through the Lombok builder, and toBuilder lets a copy be
 * changed field by field.
 */
package by.torretra.report.exception.config;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Builder(toBuilder = true)
@Getter
@Setter
@JsonDeserialize(builder = ErrorResponse.ErrorResponseBuilder.class)
public class ErrorResponse implements Serializable {

    @JsonProperty("path")
    private String path;

    /**
     * With Builder.Default, the time of building is used when the builder leaves this unset, and
     * localizedMessages likewise defaults to an empty list instead of null.
     */
    @JsonProperty("timestamp")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss:SSS")
    @Builder.Default
    private LocalDateTime timestamp = LocalDateTime.now();

    @JsonProperty("exception")
    private String exception;

    @JsonProperty("stackTrace")
    private String stackTrace;

    // todo keep exception localized messages
    @JsonProperty("localizedMessages")
    @Builder.Default
    private List<ErrorMessage> localizedMessages = new ArrayList<>();
}
