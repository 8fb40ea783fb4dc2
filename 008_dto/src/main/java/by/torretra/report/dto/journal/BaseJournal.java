/*
 * Abstract base for journal records that Jackson reads and writes: subclasses add a report and
 * build through the inherited builder. Each instance gets a random bid and a start time taken when
 * it is built, or when it is read from JSON that omits them. Equality and hash code depend only on
 * bid, so two journals with the same bid are equal whatever their other fields hold.
 */
package by.torretra.report.dto.journal;

import by.torretra.report.dto.datasource.Datasource;
import by.torretra.report.exception.config.ErrorMessage;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.SuperBuilder;

@SuperBuilder(toBuilder = true)
@Getter
@Setter
@ToString
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public abstract class BaseJournal {

    @Builder.Default
    @EqualsAndHashCode.Include
    @JsonProperty("bid")
    private UUID bid = UUID.randomUUID();

    @JsonProperty("clientIp")
    private String clientIp;

    @JsonProperty("endpointUrl")
    private String endpointUrl;

    @ToString.Exclude
    @JsonProperty("datasource")
    private Datasource datasource;

    /**
     * The timestamp pattern puts milliseconds after a colon, not a dot, so JSON read by this class
     * must use that same separator.
     */
    @Builder.Default
    @JsonProperty("endpointStartTime")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss:SSS")
    private LocalDateTime endpointStartTime = LocalDateTime.now();

    @JsonProperty("endpointFinishTime")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss:SSS")
    private LocalDateTime endpointFinishTime;

    /**
     * Defaults to an empty mutable list, so callers can add errors without a null check; like
     * operations and datasource, it is left out of toString.
     */
    @Builder.Default
    @ToString.Exclude
    @JsonProperty("errorMessages")
    private List<ErrorMessage> errorMessages = new ArrayList<>();

    @Builder.Default
    @ToString.Exclude
    @JsonProperty("operations")
    private List<Operation> operations = new ArrayList<>();

    /**
     * A boxed Boolean, so null is possible when it is unset, unlike the primitive flag in
     * JournalStatus.
     */
    @JsonProperty("deleted")
    private Boolean deleted;
}
