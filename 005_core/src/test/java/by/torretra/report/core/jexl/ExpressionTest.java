/*
 * Checks JEXL expressions as the report engine evaluates them. FunctionService rewrites each
 * function call into a call on a matching Func object, and JexlRunner evaluates the expression
 * against a JEXL built from a Body's in-parameters. The helper gives every test one VARCHAR
 * in-parameter fio whose default value is a full name. The tests assert Russian case forms of
 * names and words, including null arguments and a NUMBER parameter with no value.
 */
package by.torretra.report.core.jexl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import by.torretra.report.core.body.Body;
import by.torretra.report.core.body.InParam;
import by.torretra.report.core.body.enums.DataType;
import by.torretra.report.core.jexl.function.FunctionService;
import by.torretra.report.core.jexl.function.InMemoryFunctionRepository;
import by.torretra.report.core.processing.jexl.JexlRunException;
import by.torretra.report.core.processing.jexl.JexlRunner;

import java.util.UUID;

import org.junit.jupiter.api.Test;

class ExpressionTest {

    /**
     * Only a default value is set, so evaluating fio must fall back to it to reach the expected
     * genitive form.
     */
    private static JEXL jexlWithFio() {
        InParam fio = new InParam("fio");
        fio.setType(DataType.VARCHAR);
        fio.setDefaultValue("Иванов Иван Иванович");
        Body body = new Body();
        body.getInParams().add(fio);
        return JEXL.builder().body(body).build();
    }

    @Test
    void functionCallsAreRewrittenAndEvaluated() throws JexlRunException {
        String expression = "fioGenitive(inParam(fio))";

        // The rewrite also applies to nested calls: both fioGenitive and inParam gain the Func
        // suffix and .execute, while the argument fio stays as written.
        assertEquals("fioGenitiveFunc.execute(inParamFunc.execute(fio))",
                new FunctionService(new InMemoryFunctionRepository()).prepareExpression(expression));
        assertEquals("Иванова Ивана Ивановича",
                new JexlRunner().evaluate(UUID.randomUUID(), expression, jexlWithFio()));
    }

    @Test
    void bracedInParamIsReadThroughJF() throws JexlRunException {
        assertEquals("Иванова Ивана Ивановича",
                new JexlRunner().evaluate(UUID.randomUUID(), "fioGenitive({fio})", jexlWithFio()));
    }

    @Test
    void fioWithoutPatronymicIsDeclinedWithoutIt() throws JexlRunException {
        assertEquals("Ивановой Анне",
                new JexlRunner().evaluate(UUID.randomUUID(), "fioDative('Иванова', 'Анна', null)", jexlWithFio()));
    }

    @Test
    void declinationSkipsAnEmptyArgument() throws JexlRunException {
        // The null second argument is dropped rather than rendered, so only the declined first
        // word remains.
        assertEquals("директору",
                new JexlRunner().evaluate(UUID.randomUUID(), "dative('директор', null)", jexlWithFio()));
    }

    @Test
    void numberInParamWithoutValueGivesEmptyText() throws JexlRunException {
        InParam count = new InParam("count");
        count.setType(DataType.NUMBER);
        Body body = new Body();
        body.getInParams().add(count);
        // A NUMBER parameter with neither a value nor a default evaluates to an empty string, not
        // to null.
        assertEquals("", new JexlRunner().evaluate(UUID.randomUUID(), "{count}", JEXL.builder().body(body).build()));
    }
}
