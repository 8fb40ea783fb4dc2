/*
 * Applies conditional style groups to one target. Each group in the StyleGroup either applies
 * unconditionally or only when its JEXL expression passes, checked through JexlRunner with the
 * context's journal id. Each StylePoi of an accepted group is handed, in order, to the supplied
 * StyleConsumer.
 */
package by.torretra.report.core.processing.style;

import by.torretra.report.core.body.style.StyleGroup;
import by.torretra.report.core.body.style.StylePoi;
import by.torretra.report.core.jexl.JEXL;
import by.torretra.report.core.logging.JournalLogManager;
import by.torretra.report.core.processing.document.ReportContext;
import by.torretra.report.core.processing.jexl.JexlRunException;
import by.torretra.report.core.processing.jexl.JexlRunner;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class StyleGroupConsumer<S> {


    private static final Logger log = LoggerFactory.getLogger(StyleGroupConsumer.class);

    private final ReportContext context;

    /**
     * Groups and their styles run in list order, so a later style for the same property overwrites
     * an earlier one.
     */
    public void accept(@NotNull StyleGroup styleGroup, @NotNull S candidate, JEXL validator, @NotNull StyleConsumer<S> styleAcceptor) {
        styleGroup.getGroups().forEach(spg -> {
            if (StringUtils.isBlank(spg.obtainExpression())) {
                for (StylePoi sp : spg.getStyles()) {
                    styleAcceptor.accept(sp, candidate);
                }
                // Acts as continue for the forEach and moves on to the next group.
                return;
            }
            try {
                boolean accept = new JexlRunner().validate(context.getJournalId(), spg, validator);
                if (accept) {
                    for (StylePoi sp : spg.getStyles()) {
                        styleAcceptor.accept(sp, candidate);
                    }
                }
            } catch (JexlRunException e) {
                // A failing expression is written to the journal and logged. Only that group is
                // skipped; the remaining groups still run.
                JournalLogManager.addErrorMessage(context.getJournalId(), e.getLocalizedMessage());
                log.error(e.getMessage(), e);
            }
        });
    }

    public StyleGroupConsumer(final ReportContext context) {
        this.context = context;
    }
}
