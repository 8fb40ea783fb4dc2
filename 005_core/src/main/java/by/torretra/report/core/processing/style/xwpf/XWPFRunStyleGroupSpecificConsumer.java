package by.torretra.report.core.processing.style.xwpf;

import by.torretra.report.core.body.style.StyleGroup;
import by.torretra.report.core.jexl.JEXL;
import by.torretra.report.core.processing.document.ReportContext;
import by.torretra.report.core.processing.style.StyleGroupConsumer;
import by.torretra.report.core.processing.style.StyleGroupSpecificConsumer;

import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.jetbrains.annotations.NotNull;

/**
 * Edits the given run in place through XWPFRunStyleConsumer, without copying it. An empty group
 * changes nothing.
 */
public class XWPFRunStyleGroupSpecificConsumer implements StyleGroupSpecificConsumer<XWPFRun> {

    private final XWPFRunStyleConsumer xwpfRunStyleConsumer = new XWPFRunStyleConsumer();
    private final StyleGroupConsumer<XWPFRun> xwpfRunStyleGroupConsumer;

    /**
     * {@link XWPFRunStyleGroupSpecificConsumer} constructor.
     *
     * @param context Context
     */
    public XWPFRunStyleGroupSpecificConsumer(@NotNull ReportContext context) {
        xwpfRunStyleGroupConsumer = new StyleGroupConsumer<>(context);
    }

    /**
     * Accept style group to a single {@link XWPFRun}.
     *
     * @param styleGroup Style group to accept.
     * @param target     Target
     * @param validator  Validator
     *
     */
    @Override
    public void accept(@NotNull StyleGroup styleGroup, @NotNull XWPFRun target, @NotNull JEXL validator) {
        // Parse errors in style values propagate out of this call. Only expression failures are
        // caught and logged by StyleGroupConsumer.
        xwpfRunStyleGroupConsumer.accept(styleGroup, target, validator, xwpfRunStyleConsumer);
    }

}
