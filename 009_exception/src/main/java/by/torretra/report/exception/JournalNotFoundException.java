/*
 * Checked report exception for a journal that cannot be found, tagged with error code
 * ERR_MESSAGE_2.
 */
package by.torretra.report.exception;

import by.torretra.report.exception.config.ErrorCode;

import java.util.UUID;

import org.jetbrains.annotations.NotNull;

public class JournalNotFoundException extends ReportException {

    public JournalNotFoundException(@NotNull UUID journalId) {
        // The journal id string becomes the only binding argument.
        super("Journal was not found", ErrorCode.ERR_MESSAGE_2, journalId.toString());
    }
}
