package by.torretra.report.core.processing.style.xwpf;

import by.torretra.report.core.body.style.StyleGroup;
import by.torretra.report.core.jexl.JEXL;
import by.torretra.report.core.processing.document.ReportContext;
import by.torretra.report.core.processing.style.StyleGroupConsumer;
import by.torretra.report.core.processing.style.StyleGroupSpecificConsumer;

import org.jetbrains.annotations.NotNull;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRPr;

/**
 * Edits the given CTRPr in place, without copying it. An empty group has no sub-groups, so it
 * changes nothing.
 */
public class CTRPrStyleGroupSpecificConsumer implements StyleGroupSpecificConsumer<CTRPr> {

    private final CTRPrStyleConsumer ctrPrStyleConsumer = new CTRPrStyleConsumer();
    private final StyleGroupConsumer<CTRPr> ctrPrStyleGroupConsumer;

    /**
     * {@link CTRPrStyleGroupSpecificConsumer} constructor.
     *
     * @param context Context
     */
    public CTRPrStyleGroupSpecificConsumer(@NotNull ReportContext context) {
        ctrPrStyleGroupConsumer = new StyleGroupConsumer<>(context);
    }

    /**
     * Accept style group to a single {@link CTRPr}.
     *
     * @param bodyStyleGroup Style group to accept.
     * @param target         Target
     * @param validator      Validator
     *
     */
    @Override
    public void accept(@NotNull StyleGroup bodyStyleGroup, @NotNull CTRPr target, @NotNull JEXL validator) {
        ctrPrStyleGroupConsumer.accept(bodyStyleGroup, target, validator, ctrPrStyleConsumer);
    }

}
