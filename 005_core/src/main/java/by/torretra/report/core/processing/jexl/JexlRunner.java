/*
 * Evaluates JEXL expressions for report elements and returns the result as a string or a boolean.
 * Every public method goes through evaluateExpression. That method lets the supplied JEXL object
 * rewrite the expression for the journal id, then compiles it and runs it against that object's
 * context. Any JexlException is rethrown as the checked JexlRunException.
 */
package by.torretra.report.core.processing.jexl;

import by.torretra.report.core.Typer;
import by.torretra.report.core.jexl.IJexl;
import by.torretra.report.core.jexl.JEXL;

import java.util.UUID;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.jexl3.JexlBuilder;
import org.apache.commons.jexl3.JexlEngine;
import org.apache.commons.jexl3.JexlException;
import org.apache.commons.jexl3.JexlScript;
import org.jetbrains.annotations.NotNull;

@Slf4j
public final class JexlRunner {

    /**
     * Strict mode makes the engine fail on an unresolved variable instead of quietly yielding
     * null.
     */
    private final JexlEngine jexlEngine = new JexlBuilder()
            .strict(true)
            .create();

    public String evaluate(
            UUID journalId,
            @NotNull IJexl iJexl,
            @NotNull JEXL jexl
    ) throws JexlRunException {
        return evaluate(journalId, iJexl.obtainExpression(), jexl);
    }

    public String evaluate(UUID journalId, String expression, @NotNull JEXL jexl) throws JexlRunException {
        Object obj = evaluateExpression(journalId, expression, jexl);
        // A null result becomes an empty string, not the text "null".
        return obj != null ? Typer.getStringValue(obj) : "";
    }

    public boolean validate(UUID journalId, @NotNull IJexl iJexl, @NotNull JEXL jexl) throws JexlRunException {
        Object obj = evaluateExpression(journalId, iJexl.obtainExpression(), jexl);
        // Evaluation can succeed and still fail here, because validation accepts only a Boolean
        // result.
        if (!(obj instanceof Boolean)) {
            throw new JexlRunException("Evaluating is passed but result is not instanceof Boolean");
        }
        return (Boolean) obj;
    }

    private Object evaluateExpression(UUID journalId, String expression, @NotNull JEXL jexl) throws JexlRunException {
        try {
            String transformedExpression = jexl.transformExpression(journalId, expression);
            JexlScript script = jexlEngine.createScript(transformedExpression);
            return script.execute(jexl.getContext());
        } catch (JexlException e) {
            throw new JexlRunException(e.getLocalizedMessage(), e);
        }
    }
}
