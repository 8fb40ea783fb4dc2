/*
 * Turns a core function into its UI payload through the builder, so a blank field makes conversion
 * throw.
 */
package by.torretra.report.designer.api.payload.function;

public class FunctionPayloadConverter {

    public Function toPayload(by.torretra.report.core.jexl.function.Function function) {
        return new FunctionPayloadBuilder(function).build();
    }

}
