/*
 * Handles exceptions that escape asynchronous methods. Each one is logged with its stack trace.
 * When the call's first argument carries a journal id, an ASYNC_THREAD_ERROR operation and then
 * the exception's localized text are recorded in that journal through JournalLogManager.
 */
package by.torretra.report.back.common.exception;

import by.torretra.report.core.logging.JournalLogManager;
import by.torretra.report.core.processing.document.ReportContext;
import by.torretra.report.dto.journal.OperationType;

import java.lang.reflect.Method;
import java.util.UUID;

import lombok.SneakyThrows;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.aop.interceptor.AsyncUncaughtExceptionHandler;

public class ReportAsyncExceptionHandler implements AsyncUncaughtExceptionHandler {

    private static final Logger log = LoggerFactory.getLogger(ReportAsyncExceptionHandler.class);

    @Override
    @SneakyThrows
    public void handleUncaughtException(@NotNull Throwable ex, @NotNull Method method, Object @NotNull ... params) {

        log.error(ex.getMessage(), ex);

        // Treats the first argument as a ReportContext; a call with no arguments or a null journal
        // id is only logged.
        if (params.length > 0 && ((ReportContext)params[0]).getJournalId() != null) {
            UUID journalId = ((ReportContext)params[0]).getJournalId();

            JournalLogManager.addOperation(journalId, OperationType.ASYNC_THREAD_ERROR);
            JournalLogManager.addErrorMessage(journalId, ex.getLocalizedMessage());
        }
    }
}
