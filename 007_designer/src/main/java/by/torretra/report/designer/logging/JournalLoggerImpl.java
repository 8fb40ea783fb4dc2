/*
 * Forwards journal operations and error messages to the JournalService bean, which is fetched from
 * the Spring context on each call rather than injected. Both methods follow one rule: a failed
 * bean lookup or an unknown journal id is logged as an error and dropped, so the caller sees no
 * exception in these two cases.
 */
package by.torretra.report.designer.logging;

import by.torretra.report.back.common.ioc.SpringContextUtil;
import by.torretra.report.back.common.service.JournalService;
import by.torretra.report.core.logging.JournalLogger;
import by.torretra.report.dto.journal.OperationType;
import by.torretra.report.exception.JournalNotFoundException;
import by.torretra.report.exception.config.ErrorCode;

import java.util.UUID;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;

public final class JournalLoggerImpl implements JournalLogger {

    private static final Logger log = LoggerFactory.getLogger(JournalLoggerImpl.class);

    @Override
    public void addOperation(@NotNull UUID journalId, @NotNull OperationType operation) {
        try {
            JournalService journalService = SpringContextUtil.getBean(JournalService.class);
            journalService.addOperation(journalId, operation);
        } catch (BeansException | JournalNotFoundException e) {
            // Only the message is logged, not the stack trace. Any other exception type still
            // reaches the caller.
            log.error(e.getMessage());
        }
    }

    @Override
    public void addErrorMessage(@NotNull UUID journalId, @NotNull ErrorCode errorCode, Object... args) {
        try {
            JournalService journalService = SpringContextUtil.getBean(JournalService.class);
            journalService.addErrorMessage(journalId, errorCode, args);
        } catch (BeansException | JournalNotFoundException e) {
            log.error(e.getMessage());
        }
    }
}
