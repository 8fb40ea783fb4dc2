/*
 * Contract for a journal sink that records an operation, or an error code with formatting
 * arguments, against the journal named by a UUID.
 */
package by.torretra.report.core.logging;

import by.torretra.report.dto.journal.OperationType;
import by.torretra.report.exception.config.ErrorCode;

import java.util.UUID;

import org.jetbrains.annotations.NotNull;

public interface JournalLogger {
    void addOperation(@NotNull UUID journalId,@NotNull OperationType operation);
    void addErrorMessage(@NotNull UUID journalId,@NotNull ErrorCode errorCode, Object... args);
}
