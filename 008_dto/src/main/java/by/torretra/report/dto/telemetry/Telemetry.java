/*
 * Tallies journals into completed, in-progress and failed groups. Each add call counts one more
 * journal in the total. It appends the id to failed when the journal has messages, and to
 * completed or in-progress depending on whether it has a finish time. The builder defaults give a
 * zero total and empty groups.
 */
package by.torretra.report.dto.telemetry;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;
import lombok.extern.jackson.Jacksonized;

import org.jetbrains.annotations.NotNull;

@JsonAutoDetect
@Getter
@Setter
@Builder(toBuilder = true)
@Jacksonized
public class Telemetry {
    @JsonProperty("total")
    @Builder.Default
    private Integer total = 0;
    @JsonProperty("completed")
    @Builder.Default
    private Entry completed = Entry.builder().build();
    @JsonProperty("inProgress")
    @Builder.Default
    private Entry inProgress = Entry.builder().build();
    @JsonProperty("failed")
    @Builder.Default
    private Entry failed = Entry.builder().build();

    /**
     * A journal with messages and no finish time, added to a fresh object, gives total 1, failed 1
     * and in-progress 1, so failed overlaps the other groups; the same id added twice is counted
     * twice.
     */
    public void add(@NotNull UUID journalBid, boolean isMessagesEmpty, LocalDateTime finishTime) {
        total++;

        if (!isMessagesEmpty) {
            failed.add(journalBid);
        }

        if (finishTime != null) {
            completed.add(journalBid);
        } else {
            inProgress.add(journalBid);
        }
    }

    @JsonAutoDetect
    @JsonDeserialize(builder = Entry.EntryBuilder.class)
    @Builder(toBuilder = true)
    public static class Entry {
        @JsonProperty("journals")
        @Builder.Default
        private List<UUID> journals = new ArrayList<>();
        @JsonProperty("count")
        @Builder.Default
        @Getter
        private Integer count = 0;

        /**
         * Only this method keeps count equal to the list size; a builder can set the two apart.
         */
        private void add(@NotNull UUID journalId) {
            journals.add(journalId);
            count++;
        }

        /**
         * Returns a read-only view rather than a copy, so later adds show through it.
         */
        public List<UUID> receiveJournals() {
            return Collections.unmodifiableList(journals);
        }
    }
}
