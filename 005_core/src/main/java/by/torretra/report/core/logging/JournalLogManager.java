/*
 * Fans journal events out to every JournalLogger implementation found when this class loads. The
 * static initializer scans for final subtypes, creates each one through its no-argument
 * constructor and keeps it in a shared static set. Each public method then forwards its arguments
 * to every stored logger. Only the initializer adds to the set, so it is filled once. When no
 * implementation is found, the methods do nothing, and the only sign of this is the single warning
 * logged at startup.
 */
package by.torretra.report.core.logging;

import by.torretra.report.dto.journal.OperationType;
import by.torretra.report.exception.config.ErrorCode;

import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;
import org.reflections.Reflections;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class JournalLogManager {
    private static final Logger log = LoggerFactory.getLogger(JournalLogManager.class);

    private static final Set<JournalLogger> loggerRepository = new HashSet<>();

    // Instantiates every final JournalLogger implementation found in the application packages
    static {
        // Only types under the "by.torretra.report" prefix are scanned. A logger in any other package
        // is never picked up.
        final Reflections reflections = new Reflections("by.torretra.report");
        // Subtypes that are not final, such as abstract classes or sub-interfaces, are skipped, so
        // an implementation must be declared final to be registered.
        reflections.getSubTypesOf(JournalLogger.class).stream()
                .filter(aClass -> Modifier.isFinal(aClass.getModifiers()))
                .map(aClass -> {
                    try {
                        return aClass.newInstance();
                    } catch (InstantiationException | IllegalAccessException e) {
                        // Throwing from a static initializer makes the first use of
                        // JournalLogManager fail with ExceptionInInitializerError, so a single
                        // logger that cannot be created disables all of them.
                        throw new JournalLoggerInstantiationException(e.getLocalizedMessage(), e);
                    }
                }).forEach(loggerRepository::add);
        if (loggerRepository.isEmpty()) log.warn("No implementation of JournalLogger found. Logging is not available.");
    }

    public static void addOperation(@NotNull UUID journalId,@NotNull OperationType operation) {
        loggerRepository.forEach(journalLogger -> journalLogger.addOperation(journalId, operation));
    }

    public static void addErrorMessage(@NotNull UUID journalId,@NotNull ErrorCode errorCode, Object... args) {
        loggerRepository.forEach(journalLogger -> journalLogger.addErrorMessage(journalId, errorCode, args));
    }

    public static void addErrorMessage(@NotNull UUID journalId, String message) {
        // Free text is sent through ErrorCode.ERR_MESSAGE_0, with the message as its only
        // formatting argument.
        loggerRepository.forEach(journalLogger -> journalLogger.addErrorMessage(journalId, ErrorCode.ERR_MESSAGE_0, message));
    }

    private JournalLogManager() {
    }
}
